// Stands in for mylhyl circledialog's InputParams (com.mylhyl.circledialog.params): how the input
// looks; ConfigInput may change it before the dialog shows.
package com.mylhyl.circledialog.params;

public class InputParams {
    public String hintText;
}
