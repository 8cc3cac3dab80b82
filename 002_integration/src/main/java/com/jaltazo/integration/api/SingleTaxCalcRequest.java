package com.jaltazo.integration.api;

import java.io.IOException;
import java.io.Writer;

/**
 * Purpose:  An opaque wrapper class encapsulating a top level tax calculation roundtrip container.
 *         The container is not under user control
 *
 * <br>
 */
public class SingleTaxCalcRequest extends TaxCalcRequest {

	private static final long serialVersionUID = -7224172769374986522L;

	/**
     * Creates a new SingleTaxCalcRequest object
     *
     * Create a new tax calculation request unit
     * @param invoice  A user constructed and filled _invoice object
     * @param version  The request version
     *
     * @see InputInvoice
     */
    public SingleTaxCalcRequest(InputInvoice invoice, String version) {
    	// The version is passed on as given, and no default is applied.
    	super(version);

        // Save the invoice data
        addInputInvoice(invoice);
    }

    /**
     * Write the body of the message without the preamble and header tags
     *
     * @param requestWriter Stream to write body data into
     *
     * @throws java.io.IOException
     */
    @Override
    protected void writeBody(Writer requestWriter) throws IOException {
        // Only the first invoice is written. None of the header fields that the base writeBody
        // adds are written. The constructor always adds one invoice, so index 0 exists while the
        // list is left unchanged.
        InputInvoice invoice = (InputInvoice) getInvoices().get(0);

        invoice.writeXml(requestWriter);
    }
}
