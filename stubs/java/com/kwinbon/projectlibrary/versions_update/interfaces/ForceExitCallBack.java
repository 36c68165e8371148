// Stands in for the maker's library interface ForceExitCallBack: called when the user turns down a forced update.
package com.kwinbon.projectlibrary.versions_update.interfaces;

public interface ForceExitCallBack {
    void exit();
}
