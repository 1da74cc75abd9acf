package com.common.app.model;

import java.util.HashMap;

/**
 * The option values (option name to value) chosen to filter a collection's products.
 */
public class SelectedOptions extends HashMap<String, String> implements Modelable {
}
