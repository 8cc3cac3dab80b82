package com.jaltazo.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote tax engine: one row of its places file, and the lookups on them.
 */
public class Place
{
    /** The authority types, in the order of the rates in a row. */
    static final String[] AUTHORITY_TYPES = { "STATE", "COUNTY", "CITY" };

    private static final String PLACES_FILE = "places.txt";

    String _postcode;
    String _countryCode;
    String _countryName;
    String _stateCode;
    String _stateName;
    String _county;
    String _city;
    String _geocode;
    /** The state, county and city rates. */
    BigDecimal[] _rates = new BigDecimal[AUTHORITY_TYPES.length];

    /**
     * Reads the places file beside this class. Lines starting with # are comments.
     */
    static List load() throws IOException
    {
        List places = new ArrayList();
        BufferedReader reader = new BufferedReader(
            new InputStreamReader(Place.class.getResourceAsStream(PLACES_FILE), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null)
        {
            if (line.trim().length() == 0 || line.startsWith("#"))
            {
                continue;
            }
            String[] fields = line.split("\\|");
            Place place = new Place();
            place._postcode = fields[0];
            place._countryCode = fields[1];
            place._countryName = fields[2];
            place._stateCode = fields[3];
            place._stateName = fields[4];
            place._county = fields[5];
            place._city = fields[6];
            place._geocode = fields[7];
            for (int i = 0; i < AUTHORITY_TYPES.length; i++)
            {
                place._rates[i] = new BigDecimal(fields[8 + i]);
            }
            places.add(place);
        }
        reader.close();
        return places;
    }

    /**
     * The places that match every field given; a null field matches any place. Country and
     * state match by code or by name, and no field minds case.
     */
    static List find(List places, String postcode, String city, String state, String country)
    {
        List found = new ArrayList();
        for (int i = 0; i < places.size(); i++)
        {
            Place place = (Place) places.get(i);
            if (matches(postcode, place._postcode, null)
                && matches(city, place._city, null)
                && matches(state, place._stateCode, place._stateName)
                && matches(country, place._countryCode, place._countryName))
            {
                found.add(place);
            }
        }
        return found;
    }

    private static boolean matches(String given, String code, String name)
    {
        return given == null || given.equalsIgnoreCase(code) || given.equalsIgnoreCase(name);
    }

    /**
     * The name of the authority that levies the rate at the index.
     */
    String getAuthorityName(int index)
    {
        String[] names = { _stateName, _county, _city };
        return names[index];
    }
}
