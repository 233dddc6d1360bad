// Stand-in for the AMap search SDK's DistanceResult (not served): a route search result; the app only names the type.
package com.amap.api.services.route;

public class DistanceResult {
}
