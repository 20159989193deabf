package com.velleren.delmon.network.models;

/**
 * Reply of phone-verification; no caller reads it yet.
 */
public class Verify_Model {
}
