// Stands in for mylhyl circledialog's ConfigInput (com.mylhyl.circledialog.callback).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.InputParams;

public interface ConfigInput {
    void onConfig(InputParams params);
}
