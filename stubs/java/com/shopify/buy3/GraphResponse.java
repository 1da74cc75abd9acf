/*
 * Stand-in for the buy3 client's GraphResponse (the client is not served here): the parsed data
 * of an answer and its GraphQL errors.
 */
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Error;

import java.util.List;

public final class GraphResponse<T extends AbstractResponse<T>> {
    private final T data;
    private final List<Error> errors;

    GraphResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors;
    }

    public T getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public boolean getHasErrors() {
        return !errors.isEmpty();
    }

    /** The error messages, one a line. */
    public String getFormattedErrorMessage() {
        StringBuilder b = new StringBuilder();
        for (Error error : errors) {
            if (b.length() > 0) b.append('\n');
            b.append(error.message());
        }
        return b.toString();
    }
}
