/*
 * Stands in for iflytek's SpeechError, a recognition failure. The stand-in recogniser never
 * fails, so nothing makes one.
 */
package com.iflytek.cloud;

/**
 * This has no getErrorCode, unlike iflytek's SpeechError.
 */
public class SpeechError extends Exception {
}
