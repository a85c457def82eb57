// Plain stand-in for Tencent connect's UserInfo (com.tencent.connect): the sign-in service is not
// available here; the class is only named as a field type.
package com.tencent.connect;

public class UserInfo {
}
