package com.icare.echo;

/**
 * Stand-in for the echo-cancellation library's settings (com.icare.echo, not served):
 * {@link #enabled} is set by {@link EchoCancel#init} when the phone has an acoustic echo canceller.
 */
public class EchoConfig {
    public static boolean enabled;
}
