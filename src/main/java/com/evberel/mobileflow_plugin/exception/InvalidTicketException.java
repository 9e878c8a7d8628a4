package com.evberel.mobileflow_plugin.exception;

/**
 * Thrown when a downloaded ticket lacks a field the plugin needs.
 */
public class InvalidTicketException extends Exception {

    public InvalidTicketException(String message) {
        super(message);
    }
}
