/*
 * Serves two HTTP contexts on the loopback address; both pass through answer, which gunzips the
 * body when Content-Encoding is x-gzip, parses it to DOM and hands the root element to calculate
 * or validate. Any failure while reading or processing gives a 400 reply with the exception text;
 * otherwise the reply document is written as UTF-8 with status 200, gzipped when the request was.
 * The places list is loaded once by the constructor and read by both handlers, and start must
 * follow construction before any request is served. calculate taxes each LINE at every nonzero
 * rate of the first matching place, rounding each amount half-up to two places (a GROSS_AMOUNT of
 * 100.00 at rate 0.0625 gives 6.25), and sums the amounts into line and invoice totals. A line
 * with no gross amount, no postcode or no matching place gets a severe MESSAGE and a zero total,
 * and sets IS_SUCCESS to false.
 */
package com.jaltazo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the remote tax engine, which can't be had here. A small HTTP server that computes
 * its answers from the request it receives and its places file: tax calculation on /calc (INDATA
 * in, OUTDATA out) and address validation on /address (ADDRESS in, ADDRESS_VALIDATION_RESPONSE
 * out). A request sent with Content-Encoding x-gzip is read gunzipped and answered gzipped.
 */
public class TaxEngineStub
{
    /** The port that the serviceUrl settings in JaltazoJavaSDKConfig.xml name. */
    public static final int DEFAULT_PORT = 47800;

    private static final String GZIP_ENCODING = "x-gzip";
    private static final String SEVERE = "2";
    private static final BigDecimal ZERO = new BigDecimal("0.00");
    private static final String[] INVOICE_ECHOES =
        { "EXTERNAL_COMPANY_ID", "COMPANY_ROLE", "CURRENCY_CODE", "INVOICE_DATE" };
    private static final String[] LINE_ECHOES = { "LINE_NUMBER", "GROSS_AMOUNT" };

    private HttpServer _server;
    private List _places;

    public TaxEngineStub(final int port) throws IOException
    {
        _places = Place.load();
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _server.createContext("/calc", new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws IOException
            {
                answer(exchange, true);
            }
        });
        _server.createContext("/address", new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws IOException
            {
                answer(exchange, false);
            }
        });
    }

    public void start()
    {
        _server.start();
    }

    public void stop()
    {
        _server.stop(0);
    }

    /**
     * Starts the stand-in on the port given as the first argument, else on DEFAULT_PORT.
     */
    public static void main(String[] args) throws IOException
    {
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new TaxEngineStub(port).start();
        System.out.println("Stand-in tax engine on http://localhost:" + port + "/calc and /address");
    }

    private void answer(HttpExchange exchange, boolean isCalculation) throws IOException
    {
        boolean isGzip = GZIP_ENCODING.equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        Document reply;
        try
        {
            InputStream in = exchange.getRequestBody();
            if (isGzip)
            {
                in = new GZIPInputStream(in);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            Document request = factory.newDocumentBuilder().parse(in);
            reply = isCalculation ? calculate(request.getDocumentElement()) : validate(request.getDocumentElement());
        }
        catch (Exception e)
        {
            byte[] text = ("The stand-in tax engine could not read the request: " + e).getBytes("UTF-8");
            exchange.sendResponseHeaders(400, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
            return;
        }

        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        if (isGzip)
        {
            exchange.getResponseHeaders().set("Content-Encoding", GZIP_ENCODING);
        }
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        if (isGzip)
        {
            out = new GZIPOutputStream(out);
        }
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(reply), new StreamResult(out));
        }
        catch (Exception e)
        {
            throw new IOException("Failure writing the reply", e);
        }
        out.close();
    }

    /**
     * Taxes each LINE of each INVOICE at the rates of the place its SHIP_TO names, else the
     * invoice's SHIP_TO.
     */
    private Document calculate(Element indata) throws Exception
    {
        Document reply = newDocument();
        Element outdata = add(reply, "OUTDATA", null);
        Element status = add(outdata, "REQUEST_STATUS", null);
        List failures = new ArrayList();

        List invoices = children(indata, "INVOICE");
        for (int i = 0; i < invoices.size(); i++)
        {
            Element invoiceIn = (Element) invoices.get(i);
            Element invoice = add(outdata, "INVOICE", null);
            echo(invoiceIn, invoice, INVOICE_ECHOES);
            BigDecimal invoiceTotal = ZERO;
            List lines = children(invoiceIn, "LINE");
            for (int j = 0; j < lines.size(); j++)
            {
                invoiceTotal = invoiceTotal.add(calculateLine((Element) lines.get(j), invoiceIn, invoice, failures));
            }
            add(invoice, "TOTAL_TAX_AMOUNT", invoiceTotal.toString());
        }

        add(status, "IS_SUCCESS", String.valueOf(failures.isEmpty()));
        for (int i = 0; i < failures.size(); i++)
        {
            Element error = add(status, "ERROR", null);
            add(error, "CODE", "LINE_NOT_CALCULATED");
            add(error, "DESCRIPTION", (String) failures.get(i));
        }
        return reply;
    }

    /**
     * Writes one LINE and returns its total tax. A line that can't be taxed gets a severe MESSAGE,
     * whose text is added to failures.
     */
    private BigDecimal calculateLine(Element lineIn, Element invoiceIn, Element invoice, List failures)
    {
        String id = lineIn.getAttribute("ID");
        Element line = add(invoice, "LINE", null);
        line.setAttribute("ID", id);
        echo(lineIn, line, LINE_ECHOES);

        Element shipTo = child(lineIn, "SHIP_TO");
        if (shipTo == null)
        {
            shipTo = child(invoiceIn, "SHIP_TO");
        }
        String grossAmount = text(lineIn, "GROSS_AMOUNT");
        String postcode = text(shipTo, "POSTCODE");
        List places = Place.find(_places, postcode, null, text(shipTo, "STATE"), text(shipTo, "COUNTRY"));
        String failure = null;
        if (grossAmount == null)
        {
            failure = "Line " + id + " has no GROSS_AMOUNT";
        }
        else if (postcode == null)
        {
            failure = "Line " + id + " has no SHIP_TO POSTCODE";
        }
        else if (places.isEmpty())
        {
            failure = "Line " + id + ": no place is known for postcode " + postcode;
        }

        BigDecimal total = ZERO;
        if (failure != null)
        {
            Element message = add(line, "MESSAGE", null);
            add(message, "SEVERITY", SEVERE);
            add(message, "MESSAGE_TEXT", failure);
            failures.add(failure);
        }
        else
        {
            BigDecimal basis = new BigDecimal(grossAmount);
            Place place = (Place) places.get(0);
            for (int i = 0; i < Place.AUTHORITY_TYPES.length; i++)
            {
                BigDecimal rate = place._rates[i];
                if (rate.signum() != 0)
                {
                    BigDecimal amount = basis.multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP);
                    Element tax = add(line, "TAX", null);
                    add(tax, "AUTHORITY_NAME", place.getAuthorityName(i));
                    add(tax, "AUTHORITY_TYPE", Place.AUTHORITY_TYPES[i]);
                    add(tax, "TAX_RATE", rate.toString());
                    amounts(add(tax, "TAXABLE_BASIS", null), basis);
                    amounts(add(tax, "TAX_AMOUNT", null), amount);
                    total = total.add(amount);
                }
            }
        }
        add(line, "TOTAL_TAX_AMOUNT", total.toString());
        return total;
    }

    private static void amounts(Element parent, BigDecimal amount)
    {
        add(parent, "DOCUMENT_AMOUNT", amount.toString());
        add(parent, "AUTHORITY_AMOUNT", amount.toString());
    }

    /**
     * One ADDRESS for each place that matches every field given of POSTCODE, CITY, STATE and
     * COUNTRY.
     */
    private Document validate(Element address) throws Exception
    {
        Document reply = newDocument();
        Element response = add(reply, "ADDRESS_VALIDATION_RESPONSE", null);
        List places = Place.find(_places, text(address, "POSTCODE"), text(address, "CITY"),
            text(address, "STATE"), text(address, "COUNTRY"));
        for (int i = 0; i < places.size(); i++)
        {
            Place place = (Place) places.get(i);
            Element valid = add(response, "ADDRESS", null);
            codes(valid, "COUNTRY", place._countryName, place._countryCode);
            codes(valid, "STATE", place._stateName, place._stateCode);
            codes(valid, "COUNTY", place._county, place._county);
            codes(valid, "CITY", place._city, place._city);
            codes(valid, "POSTCODE", place._postcode, place._postcode);
            codes(valid, "GEOCODE", place._geocode, place._geocode);
        }
        if (places.isEmpty())
        {
            Element message = add(response, "MESSAGE", null);
            add(message, "SEVERITY", SEVERE);
            add(message, "MESSAGE_TEXT", "No known place matches the address");
        }
        return reply;
    }

    private static void codes(Element parent, String name, String nameValue, String code)
    {
        Element codes = add(parent, name, null);
        add(codes, "NAME", nameValue);
        add(codes, "CODE", code);
    }

    private static Document newDocument() throws Exception
    {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        return builder.newDocument();
    }

    /**
     * Appends an element, holding the text when it is not null.
     */
    private static Element add(Node parent, String name, String text)
    {
        Document document = (parent instanceof Document) ? (Document) parent : parent.getOwnerDocument();
        Element element = document.createElement(name);
        if (text != null)
        {
            element.setTextContent(text);
        }
        parent.appendChild(element);
        return element;
    }

    /**
     * Copies each named child element's text that the request holds.
     */
    private static void echo(Element from, Element to, String[] names)
    {
        for (int i = 0; i < names.length; i++)
        {
            String text = text(from, names[i]);
            if (text != null)
            {
                add(to, names[i], text);
            }
        }
    }

    private static List children(Element parent, String name)
    {
        List children = new ArrayList();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE && name.equals(nodes.item(i).getNodeName()))
            {
                children.add(nodes.item(i));
            }
        }
        return children;
    }

    private static Element child(Element parent, String name)
    {
        List children = (parent == null) ? new ArrayList() : children(parent, name);
        return children.isEmpty() ? null : (Element) children.get(0);
    }

    /**
     * The trimmed text of the first child element so named, or null when there is none.
     */
    private static String text(Element parent, String name)
    {
        Element child = child(parent, name);
        return (child == null) ? null : child.getTextContent().trim();
    }
}
