/*
 * Declares one method that returns a model's key replacements as strings.
 */
package com.dorromex.jjfans.ui.shop;

public interface SPModel {

    public String[] replaceKeyFromPropertyName();
}
