/*
 * Stand-in for the SSO client's SAML token type, which no registry serves; nothing of
 * it is called by the bundle.
 */
package com.vmware.vim.sso.client;

/**
 * A SAML token issued by SSO.
 */
public interface SamlToken {
}
