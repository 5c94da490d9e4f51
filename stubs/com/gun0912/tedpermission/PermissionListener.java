// Stand-in for com.gun0912.tedpermission.PermissionListener (TedPermission 2.x API, served only by
// JitPack; the 3.x artifacts on Maven Central changed this API).
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
