/*
 * Marker interface with no members, implemented by the cart and order models.
 */
package com.common.app.model;

public interface Modelable {
}
