/*
 * A mutable carrier delivered through the callback of IProtocolService.protocolAddress.
 */
package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

/**
 * The addresses of the user agreement and the privacy policy.
 */
public class ProtocolAddressData {
    public String userAgreementUrl;
    public String privacyPolicy;
}
