package com.jaltazo.integration.api;

import com.jaltazo.integration.propertycontext.IPropertyContextProvider;

/**
 * IResponse<br>
 * <p>
 * Defines the methods required to be implemented by concrete Response Class implementations
 */
public interface IResponse
    extends IPropertyContextProvider
{
    /**
     * getErrorMessage returns the general Message type, not ErrorMessage, so its severity is read
     * through Message.isSevereError.
     */
    public static final long serialVersionUID = 1L;

    /**
     * @return <b>true</b> if the Response contains a Severe Error Message.
     */
    public abstract boolean hasSevereError();

    /**
     * @return the Error Message type from the Response
     */
    public abstract Message getErrorMessage();
}
