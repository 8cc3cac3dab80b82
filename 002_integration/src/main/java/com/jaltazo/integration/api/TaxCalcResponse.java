/*
 * Holds the result of a tax calculation, filled in by a property-context reader. setProperty and
 * getProperty map named string properties to the header fields. createContainer makes the child
 * objects for invoices, messages and the request status, and saveChild attaches invoices and the
 * status once they are complete. A message joins the list as soon as it is created, while an
 * invoice or status joins the response only when it is passed back to saveChild. getMessageText,
 * getErrorMessage and getDisplayMessageList all search for severe errors in one fixed order:
 * response messages, then the first invoice's messages, then each of its output lines' messages
 * followed by that line's taxes' messages.
 */
package com.jaltazo.integration.api;

import com.jaltazo.integration.error.IntegrationException;
import com.jaltazo.integration.log.ILoggingService;
import com.jaltazo.integration.log.LoggingServiceFactory;
import com.jaltazo.integration.propertycontext.IPropertyContextProvider;
import com.jaltazo.integration.propertycontext.IPropertyContextWriter;
import com.jaltazo.integration.propertycontext.PropertyContextProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxCalcResponse extends PropertyContextProvider implements IResponse, IPropertyContextWriter, Serializable {
    public static final long serialVersionUID = -438180273613854168L;

    /**
     * Returned by getName, and passed to setElementNames in the constructor with the three child
     * names.
     */
    public static final String TAX_CALC_RESPONSE_PROPERTY_NAME = "OUTDATA";
    public static final String COMPANY_NAME_PROPERTY_NAME = "COMPANY_NAME";
    public static final String COMPANY_ROLE_PROPERTY_NAME = "COMPANY_ROLE";
    public static final String ERROR_PROPERTY_NAME = "ERROR";
    public static final String EXTERNAL_COMPANY_ID_PROPERTY_NAME = "EXTERNAL_COMPANY_ID";
    public static final String INVOICE_PROPERTY_NAME = "INVOICE";
    public static final String MESSAGE_PROPERTY_NAME = "MESSAGE";
    public static final String REQUEST_STATUS_PROPERTY_NAME = "REQUEST_STATUS";
    public static final String STATISTICS_PROPERTY_NAME = "STATISTICS";
    /**
     * Lower case, unlike the other keys; setProperty and getProperty compare names with equals, so
     * "VERSION" does not match it.
     */
    public static final String VERSION_PROPERTY_NAME = "version";

    /**
     * Shared by all instances; it logs only unknown child names, from createContainer and
     * saveChild.
     */
    private static ILoggingService _logger = LoggingServiceFactory
            .getService(TaxCalcResponse.class);

    private String _version;
    private String _companyName;
    private String _companyRole;
    private String _externalCompanyId;
    /**
     * Raw list; getOutputInvoice(int) casts each element, so a list supplied through setInvoices
     * must hold only OutputInvoice objects.
     */
    private List _invoices;
    /**
     * Raw list; getMessage(int) casts each element to Message, so a list supplied through
     * setMessages must hold only Message objects.
     */
    private List _messages;
    /**
     * Null until saveChild hands a status to saveStatus; hasSevereError needs it to be set.
     */
    private RequestStatus _requestStatus;
    private String _statistics;

    public TaxCalcResponse() {
        super();
        // Both lists start empty rather than null, so the add methods and the error searches work
        // on a fresh response.
        _invoices = new ArrayList();
        _messages = new ArrayList();
        // Lists the three child element names that createContainer handles, plus OUTDATA, the
        // response's own name.
        String[] names = { INVOICE_PROPERTY_NAME, MESSAGE_PROPERTY_NAME,
                REQUEST_STATUS_PROPERTY_NAME, TAX_CALC_RESPONSE_PROPERTY_NAME };
        setElementNames(names);
    }

    private ILoggingService getLogger() {
        return _logger;
    }

    public String getVersion() {
        return _version;
    }

    public void setVersion(final String version) {
        _version = version;
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(final String companyName) {
        _companyName = companyName;
    }

    public String getCompanyRole() {
        return _companyRole;
    }

    public void setCompanyRole(final String companyRole) {
        _companyRole = companyRole;
    }

    public String getExternalCompanyId() {
        return _externalCompanyId;
    }

    public void setExternalCompanyId(final String externalCompanyId) {
        _externalCompanyId = externalCompanyId;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it show in the response.
     */
    public List getInvoices() {
        return _invoices;
    }

    /**
     * Replaces the list outright; later addOutputInvoice calls add to the supplied list, and a
     * null list makes them and the error searches throw NullPointerException.
     */
    public void setInvoices(final List invoices) {
        _invoices = invoices;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public OutputInvoice getOutputInvoice(final int index) {
        return (OutputInvoice) _invoices.get(index);
    }

    public void addOutputInvoice(final OutputInvoice invoice) {
        _invoices.add(invoice);
    }

    public List getMessages() {
        return _messages;
    }

    public void setMessages(final List messages) {
        this._messages = messages;
    }

    public Message getMessage(final int index) {
        return (Message) _messages.get(index);
    }

    public void addMessage(final Message message) {
        _messages.add(message);
    }

    public RequestStatus getRequestStatus() {
        return _requestStatus;
    }

    public void setRequestStatus(final RequestStatus requestStatus) {
        this._requestStatus = requestStatus;
    }

    public String getStatistics() {
        return _statistics;
    }

    public void setStatistics(final String statistics) {
        this._statistics = statistics;
    }

    public boolean hasSevereError() {
        // Relies on the request status alone, not on any messages; before saveChild stores a
        // status, getRequestStatus returns null and this call throws NullPointerException.
        return !getRequestStatus().getSuccess();
    }

    /**
     * This method can be used to obtain a response message appropriate for
     * display in error-handling situations where an application's
     * responsibility is to simply display a message. It returns the text of
     * the first severe error on the response, or "Successful Processing" if
     * there is none.
     */
    public String getMessageText() {
        // Returned when no severe error is found, including when there are no messages and no
        // invoices at all.
        String messageText = "Successful Processing";

        // Examine messages in the response:
        for (int i = 0; i < getMessages().size(); i++) {

            Message responseMessage = this.getMessage(i);
            // The first severe response-level message wins; for example, if message 0 is a warning
            // and message 1 is severe, the text of message 1 is returned and the invoices are
            // never examined.
            if (responseMessage.isSevereError()) {
                messageText = responseMessage.getMessageText();
                return messageText;
            }
        }

        // Only invoice 0 is searched; severe errors on any later invoice do not affect the result.
        if (this.getInvoices().size() > 0) {
            // Examine the response's first invoice level's message:
            OutputInvoice outputInvoice = this.getOutputInvoice(0);
            for (int i = 0; i < outputInvoice.getMessages().size(); i++) {

                Message invoiceMessage = outputInvoice.getMessage(i);
                if (invoiceMessage.isSevereError()) {
                    messageText = invoiceMessage.getMessageText();
                    return messageText;
                }
            }
            // Examine the response's first invoice level's output lines'
            // messages:
            for (int i = 0; i < outputInvoice.getOutputLines().size(); i++) {

                OutputLine outputLine = outputInvoice.getOutputLine(i);
                for (int j = 0; j < outputLine.getMessages().size(); j++) {

                    Message lineMessage = outputLine.getMessage(j);
                    if (lineMessage.isSevereError()) {
                        messageText = lineMessage.getMessageText();
                        return messageText;
                    }
                }
                // Examine the response's first invoice level's output lines'
                // taxes' messages:
                for (int k = 0; k < outputLine.getTaxes().size(); k++) {

                    Tax tax = outputLine.getTax(k);
                    for (int l = 0; l < tax.getMessages().size(); l++) {

                        Message taxMessage = tax.getMessage(l);
                        if (taxMessage.isSevereError()) {
                            messageText = taxMessage.getMessageText();
                            return messageText;
                        }
                    }
                }
            }
        }
        return messageText;
    }

    /**
     * This method contains same functionality as the one above except it
     * returns the entire error message, not just the message text.
     */
    public Message getErrorMessage() {

        // Examine messages in the response:
        for (int i = 0; i < getMessages().size(); i++) {

            // Returns the Message object itself, so callers can read its other fields; the search
            // order matches getMessageText.
            if (this.getMessage(i).isSevereError()) {
                return this.getMessage(i);
            }
        }

        if (this.getInvoices().size() > 0) {
            // Examine the response's first invoice level's message:
            OutputInvoice outputInvoice = this.getOutputInvoice(0);
            for (int i = 0; i < outputInvoice.getMessages().size(); i++) {

                if (outputInvoice.getMessage(i).isSevereError()) {
                    return outputInvoice.getMessage(i);
                }
            }
            // Examine the response's first invoice level's output lines'
            // messages:
            for (int i = 0; i < outputInvoice.getOutputLines().size(); i++) {

                OutputLine outputLine = outputInvoice.getOutputLine(i);
                for (int j = 0; j < outputLine.getMessages().size(); j++) {

                    if (outputLine.getMessage(j).isSevereError()) {
                        return outputLine.getMessage(j);
                    }
                }
                // Examine the response's first invoice level's output lines'
                // taxes' messages:
                for (int k = 0; k < outputLine.getTaxes().size(); k++) {

                    Tax tax = outputLine.getTax(k);
                    for (int l = 0; l < tax.getMessages().size(); l++) {

                        if (tax.getMessage(l).isSevereError()) {

                            return tax.getMessage(l);
                        }
                    }
                }
            }
        }
        // Null means no severe error was found at any level searched, so callers must check for it
        // before use.
        return null;
    }

    /**
     * Collects the texts of all severe error messages on the response, its
     * first invoice, that invoice's output lines and their taxes.
     */
    public List getDisplayMessageList() {
        // Unlike the two methods above, this one keeps searching after a match. The list therefore
        // holds every severe text in search order, and it is empty, never null, when there are
        // none.
        List displayMessageList = new ArrayList();

        // Examine messages in the response:
        for (int i = 0; i < getMessages().size(); i++) {
            Message responseMessage = this.getMessage(i);
            if (responseMessage.isSevereError()) {
                displayMessageList.add(responseMessage.getMessageText());
            }
        }

        // As in getMessageText, only the first invoice contributes.
        if (this.getInvoices().size() > 0) {
            // Examine the response's first invoice level's message:
            OutputInvoice outputInvoice = this.getOutputInvoice(0);
            for (int i = 0; i < outputInvoice.getMessages().size(); i++) {
                Message invoiceMessage = outputInvoice.getMessage(i);
                if (invoiceMessage.isSevereError()) {
                    displayMessageList.add(invoiceMessage.getMessageText());
                }
            }
            // Examine the response's first invoice level's output lines'
            // messages:
            for (int i = 0; i < outputInvoice.getOutputLines().size(); i++) {
                OutputLine outputLine = outputInvoice.getOutputLine(i);
                for (int j = 0; j < outputLine.getMessages().size(); j++) {
                    Message lineMessage = outputLine.getMessage(j);
                    if (lineMessage.isSevereError()) {
                        displayMessageList.add(lineMessage.getMessageText());
                    }
                }
                // Examine the response's first invoice level's output lines'
                // taxes' messages:
                for (int k = 0; k < outputLine.getTaxes().size(); k++) {
                    Tax tax = outputLine.getTax(k);
                    for (int l = 0; l < tax.getMessages().size(); l++) {
                        Message taxMessage = tax.getMessage(l);
                        if (taxMessage.isSevereError()) {
                            displayMessageList.add(taxMessage.getMessageText());
                        }
                    }
                }
            }
        }
        return displayMessageList;
    }

    /**
     * Returns the fixed element name, not the company name.
     */
    public String getName() {
        return TAX_CALC_RESPONSE_PROPERTY_NAME;
    }

    /**
     * Only the five header keys are stored; any other name goes to missing with the SET marker.
     */
    public void setProperty(final String propertyName, final String propertyValue) {
        if (VERSION_PROPERTY_NAME.equals(propertyName)) {
            setVersion(propertyValue);
        }
        else if (COMPANY_ROLE_PROPERTY_NAME.equals(propertyName)) {
            setCompanyRole(propertyValue);
        }
        else if (COMPANY_NAME_PROPERTY_NAME.equals(propertyName)) {
            setCompanyName(propertyValue);
        }
        else if (EXTERNAL_COMPANY_ID_PROPERTY_NAME.equals(propertyName)) {
            setExternalCompanyId(propertyValue);
        }
        else if (STATISTICS_PROPERTY_NAME.equals(propertyName)) {
            setStatistics(propertyValue);
        }
        else {
            missing(propertyName, propertyValue, getClass().getName(), "SET");
        }
    }

    public String getProperty(final String propertyName) {
        // Stays null both for unknown names and for known fields that were never set.
        String propertyValue = null;
        if (VERSION_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = this.getVersion();
        }
        else if (COMPANY_NAME_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = this.getCompanyName();
        }
        else if (COMPANY_ROLE_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = this.getCompanyRole();
        }
        else if (EXTERNAL_COMPANY_ID_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = this.getExternalCompanyId();
        }
        else if (STATISTICS_PROPERTY_NAME.equals(propertyName)) {
            propertyValue = this.getStatistics();
        }
        else {
            // propertyValue is always null at this point.
            missing(propertyName, propertyValue, getClass().getName(), "GET");
        }
        return propertyValue;
    }

    /**
     * Only a MESSAGE child is attached here. An invoice or status is returned unattached and must
     * come back through saveChild to be kept. Unknown names are logged and return null.
     */
    public IPropertyContextProvider createContainer(final String propertyName) {
        Object container = null;
        if (INVOICE_PROPERTY_NAME.equals(propertyName)) {
            // Calls the protected factory, which a subclass can override to supply its own
            // OutputInvoice type.
            container = getOutputInvoice();
        }
        else if (MESSAGE_PROPERTY_NAME.equals(propertyName)) {
            container = new Message(this);
            addMessage((Message) container);
        }
        else if (REQUEST_STATUS_PROPERTY_NAME.equals(propertyName)) {
            // Not stored yet; getRequestStatus stays null until saveChild passes this object to
            // saveStatus.
            container = new RequestStatus(this);
        }
        else {
            getLogger()
                    .error(
                            "Invalid createPropertyContext request for: "
                                    + propertyName);
        }
        return (IPropertyContextProvider) container;
    }

    /**
     * Each call builds a new invoice with this response as parent; nothing is added to the invoice
     * list.
     */
    protected OutputInvoice getOutputInvoice() {
        return new OutputInvoice(this);
    }

    /**
     * Dispatches on the child's getName. Invoices are appended and a status replaces any earlier
     * one. Any other name, MESSAGE included, is only logged, because createContainer has already
     * added messages.
     */
    public void saveChild(final IPropertyContextProvider propertyContextProvider)
            throws IntegrationException {
        if (INVOICE_PROPERTY_NAME.equals(propertyContextProvider.getName())) {
            writeChild(propertyContextProvider);
        }
        else if (REQUEST_STATUS_PROPERTY_NAME.equals(propertyContextProvider
                .getName())) {
            // The cast throws ClassCastException if a provider named REQUEST_STATUS is not a
            // RequestStatus.
            RequestStatus status = (RequestStatus) propertyContextProvider;
            saveStatus(status);
        }
        else {
            getLogger().error(
                    "Invalid addPropertyContextProvider request for: "
                            + propertyContextProvider.getName());
        }
    }

    public void writeChild(final IPropertyContextProvider propertyContextProvider)
            throws IntegrationException {
        // Appends rather than replaces, so invoices keep the order in which they were saved; a
        // provider that is not an OutputInvoice throws ClassCastException.
        this.addOutputInvoice((OutputInvoice) propertyContextProvider);
    }

    public void saveStatus(final RequestStatus status)
            throws IntegrationException {
        this.setRequestStatus(status);
    }
}
