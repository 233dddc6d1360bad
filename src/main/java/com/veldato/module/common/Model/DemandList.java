package com.veldato.module.common.Model;

import java.util.List;

/**
 * Videos of an on-demand channel: the pinned ones and the others.
 */
public class DemandList {
    public List<DemandModel> topList;
    public List<DemandModel> normalList;

    public List<DemandModel> getTopList() {
        return topList;
    }

    public List<DemandModel> getNormalList() {
        return normalList;
    }
}
