/*
 * Stand-in for the SSO client's token specification, which no registry serves; nothing
 * of it is called by the bundle.
 */
package com.vmware.vim.sso.client;

/**
 * What a token to be issued must be.
 */
public class TokenSpec {
}
