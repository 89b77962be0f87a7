/*
 * Serializable banner record that Gson fills with an image address, a type and a type-dependent
 * value.
 */
package com.ixdevel.yenibiris.modules.slider.models;

import java.io.Serializable;

public class SliderItem implements Serializable {
    public String ImageUrl;
    public Integer BannerType;
    public String Value;
}
