// Stand-in for the AMap search SDK's Tip (not served): an input tip; the app only names the type.
package com.amap.api.services.help;

public class Tip {
}
