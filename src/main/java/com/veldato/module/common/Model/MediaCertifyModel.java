/*
 * Groups the inputs for a storage request in one object: endpoint, region and bucketName strings,
 * an OssAuthSTSInfoBean of credentials, a ParamsBean of request parameters, and a list of
 * ListObjLocationInfoBean entries, one per file. Each of the three nested types is static and
 * plain, with public fields and accessors that read and write those fields. Nothing is validated
 * or copied, so lists and beans are shared by reference with whoever set them.
 */
package com.veldato.module.common.Model;

import java.util.List;

public class MediaCertifyModel {
    public String endpoint;
    public OssAuthSTSInfoBean ossAuthSTSInfo;
    public String region;
    public String bucketName;
    public ParamsBean params;
    /**
     * Null until set; nothing keeps its size in step with params.list_file.
     */
    public List<ListObjLocationInfoBean> listObjLocationInfo;

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public List<ListObjLocationInfoBean> getListObjLocationInfo() {
        return listObjLocationInfo;
    }

    public OssAuthSTSInfoBean getOssAuthSTSInfo() {
        return ossAuthSTSInfo;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getRegion() {
        return region;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setListObjLocationInfo(List<ListObjLocationInfoBean> listObjLocationInfo) {
        this.listObjLocationInfo = listObjLocationInfo;
    }

    public void setOssAuthSTSInfo(OssAuthSTSInfoBean ossAuthSTSInfo) {
        this.ossAuthSTSInfo = ossAuthSTSInfo;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * accessKeyId, accessKeySecret and securityToken are kept together as plain strings.
     * expiration is also a string, so any time comparison needs it parsed first.
     */
    public static class OssAuthSTSInfoBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String requestId;
        public String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }

    /**
     * Holds request parameters as strings, plus list_file, a string list that is null until set.
     * Nothing here ties this appKey to the static Constant.appKey, so the caller must fill it in.
     */
    public static class ParamsBean {
        public String appKey;
        public String compid;
        public String upload_type;
        public List<String> list_file;

        public String getAppKey() {
            return appKey;
        }

        public String getCompid() {
            return compid;
        }

        public List<String> getList_file() {
            return list_file;
        }

        public String getUpload_type() {
            return upload_type;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setCompid(String compid) {
            this.compid = compid;
        }

        public void setList_file(List<String> list_file) {
            this.list_file = list_file;
        }

        public void setUpload_type(String upload_type) {
            this.upload_type = upload_type;
        }
    }

    /**
     * One entry per file, pairing its file_name and file_size with two strings, location and url,
     * stored as given.
     */
    public static class ListObjLocationInfoBean {
        public String file_name;
        /**
         * file_size is an int, so its largest value is 2147483647; a size past about 2 GiB cannot
         * be held and would wrap if cast down from a long.
         */
        public int file_size;
        public String location;
        public String url;

        public String getFile_name() {
            return file_name;
        }

        public int getFile_size() {
            return file_size;
        }

        public String getLocation() {
            return location;
        }

        public String getUrl() {
            return url;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
