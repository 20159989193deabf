package com.velleren.delmon.network.models;

/**
 * Reply of payment-result; no caller reads it yet.
 */
public class Payment_result {
}
