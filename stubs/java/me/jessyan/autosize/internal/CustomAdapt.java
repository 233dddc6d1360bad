// Stand-in for AndroidAutoSize's CustomAdapt (not served): an activity or fragment's own design size; nothing reads it here.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
