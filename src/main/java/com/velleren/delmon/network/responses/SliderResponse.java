package com.velleren.delmon.network.responses;

import com.velleren.delmon.network.models.SubCategory;

import java.util.List;

/**
 * Slider entries are sub categories with a slider image, as in HomeResponse's slider.
 */
public class SliderResponse {

    private int success;
    /**
     * Read from the slider key, not product like most replies here.
     */
    private List<SubCategory> slider;

    public int getSuccess() {
        return success;
    }

    public List<SubCategory> getSlider() {
        return slider;
    }
}
