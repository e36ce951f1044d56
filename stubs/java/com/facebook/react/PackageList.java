// Stand-in for com.facebook.react.PackageList, the class React Native's autolinking generates in
// the app from its JS dependencies. No autolinked library's Java package is served here, so the
// list it gives starts empty; callers add their own packages to it.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
