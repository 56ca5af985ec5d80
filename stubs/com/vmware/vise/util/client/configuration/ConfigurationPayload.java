/*
 * Stand-in for the web client's configuration payload, which no registry serves;
 * nothing of it is called by the bundle.
 */
package com.vmware.vise.util.client.configuration;

/**
 * The web client's configuration, as handed to clients.
 */
public class ConfigurationPayload {
}
