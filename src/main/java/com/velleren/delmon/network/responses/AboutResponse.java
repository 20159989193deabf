package com.velleren.delmon.network.responses;

/**
 * get-about answers in the shape of About_response; its first entry's content is the text.
 */
public class AboutResponse extends About_response {
}
