/*
 * Static setters that fill the ten direction use cases of a GetWorkDirectionWidgets, one field per
 * setter. They mirror GetWorkCreateWidgetsInjector but target a different class and component
 * types. Each one only assigns, so the target must already exist, order does not matter, and a
 * null argument is stored as given. A field stays at its default until its own setter runs.
 */
package me.obteno.io.architecture.work.usecase;

import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionBarcode;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionChoiceMulti;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionChoiceSingle;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionImage;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionImageGuide;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionImageGuideNormal;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionSignature;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionSimpleCheck;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionText;
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionYNCheck;

public abstract class GetWorkDirectionWidgetsInjector {
    // Setters for the injected fields.

    public static void setGetWorkDirectionBarcode(GetWorkDirectionWidgets widgets, GetWorkDirectionBarcode getWorkDirectionBarcode) {
        // The direction side spells this type GetWorkDirectionBarcode, while the create side uses
        // GetWorkCreateBarCode, so the two are not interchangeable names.
        widgets.getWorkDirectionBarcode = getWorkDirectionBarcode;
    }

    public static void setGetWorkDirectionChoiceMulti(GetWorkDirectionWidgets widgets, GetWorkDirectionChoiceMulti getWorkDirectionChoiceMulti) {
        widgets.getWorkDirectionChoiceMulti = getWorkDirectionChoiceMulti;
    }

    public static void setGetWorkDirectionChoiceSingle(GetWorkDirectionWidgets widgets, GetWorkDirectionChoiceSingle getWorkDirectionChoiceSingle) {
        widgets.getWorkDirectionChoiceSingle = getWorkDirectionChoiceSingle;
    }

    public static void setGetWorkDirectionImage(GetWorkDirectionWidgets widgets, GetWorkDirectionImage getWorkDirectionImage) {
        // The direction side has three image-related fields, Image, ImageGuide and
        // ImageGuideNormal, and each one needs its own setter call.
        widgets.getWorkDirectionImage = getWorkDirectionImage;
    }

    public static void setGetWorkDirectionImageGuide(GetWorkDirectionWidgets widgets, GetWorkDirectionImageGuide getWorkDirectionImageGuide) {
        // ImageGuide and ImageGuideNormal are distinct fields, so setting one does not fill the
        // other.
        widgets.getWorkDirectionImageGuide = getWorkDirectionImageGuide;
    }

    public static void setGetWorkDirectionImageGuideNormal(GetWorkDirectionWidgets widgets,
            GetWorkDirectionImageGuideNormal getWorkDirectionImageGuideNormal) {
        widgets.getWorkDirectionImageGuideNormal = getWorkDirectionImageGuideNormal;
    }

    public static void setGetWorkDirectionSignature(GetWorkDirectionWidgets widgets, GetWorkDirectionSignature getWorkDirectionSignature) {
        widgets.getWorkDirectionSignature = getWorkDirectionSignature;
    }

    public static void setGetWorkDirectionSimpleCheck(GetWorkDirectionWidgets widgets, GetWorkDirectionSimpleCheck getWorkDirectionSimpleCheck) {
        widgets.getWorkDirectionSimpleCheck = getWorkDirectionSimpleCheck;
    }

    public static void setGetWorkDirectionText(GetWorkDirectionWidgets widgets, GetWorkDirectionText getWorkDirectionText) {
        // Overwrites any earlier value; nothing here reads the field back or checks it.
        widgets.getWorkDirectionText = getWorkDirectionText;
    }

    public static void setGetWorkDirectionYNCheck(GetWorkDirectionWidgets widgets, GetWorkDirectionYNCheck getWorkDirectionYNCheck) {
        widgets.getWorkDirectionYNCheck = getWorkDirectionYNCheck;
    }
}
