/*
 * Lets a screen be asked to open login, with or without an argument.
 */
package com.dorromex.jjfans.ui.shop;

public interface SPIViewController {

    public void gotoLoginPage();

    public void gotoLoginPage(String args);

}
