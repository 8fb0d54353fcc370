/*
 * Mutable record of string fields for one entry: an id, three Uis identifiers, an ip, a status, an
 * sslConfig, an SslClientCertUrl and a vpn_city. Each field has only a plain getter and setter.
 * Nothing is validated or defaulted, so any field never set reads as null.
 */
package com.fendanix.net.bean;

public class PingBean {

    private String id;

    /**
     * The Uis fields and SslClientCertUrl start with a capital letter, unlike the rest, yet their
     * getters and setters still use the usual camel-case names.
     */
    private String UisId;
    private String UisNodeId;
    private String UisConnectionId;
    private String ip;
    private String status;
    private String sslConfig;
    private String SslClientCertUrl;
    private String vpn_city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVpn_city() {
        return vpn_city;
    }

    public void setVpn_city(String vpn_city) {
        this.vpn_city = vpn_city;
    }

    public String getUisId() {
        return UisId;
    }

    /**
     * The lowercase parameter differs from the capitalized field, so the plain assignment reaches
     * the field without needing this.
     */
    public void setUisId(String uisId) {
        UisId = uisId;
    }

    public String getUisNodeId() {
        return UisNodeId;
    }

    public void setUisNodeId(String uisNodeId) {
        UisNodeId = uisNodeId;
    }

    public String getUisConnectionId() {
        return UisConnectionId;
    }

    public void setUisConnectionId(String uisConnectionId) {
        UisConnectionId = uisConnectionId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSslConfig() {
        return sslConfig;
    }

    public void setSslConfig(String sslConfig) {
        this.sslConfig = sslConfig;
    }

    public String getSslClientCertUrl() {
        return SslClientCertUrl;
    }

    public void setSslClientCertUrl(String sslClientCertUrl) {
        SslClientCertUrl = sslClientCertUrl;
    }
}
