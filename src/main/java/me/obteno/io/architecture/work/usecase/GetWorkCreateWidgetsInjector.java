/*
 * Static setters that fill the ten component use cases of a GetWorkCreateWidgets, one field per
 * setter. Each setter only assigns its argument, so the object must already exist. Calling order
 * does not matter, a null argument is stored without a check, and a field left unset stays at its
 * default until its setter runs. Setter and field names match one to one here.
 */
package me.obteno.io.architecture.work.usecase;

import me.obteno.io.architecture.work.usecase.component.GetWorkCreateBarCode;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateChoiceMulti;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateChoiceSingle;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateGuideAI;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateGuideNormal;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateImage;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateSignature;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateSimpleCheck;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateText;
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateYNCheck;

public abstract class GetWorkCreateWidgetsInjector {
    // Setters for the injected fields.

    public static void setGetWorkCreateBarCode(GetWorkCreateWidgets widgets, GetWorkCreateBarCode getWorkCreateBarCode) {
        // Each setter overwrites its field, so calling one twice keeps only the last value passed.
        widgets.getWorkCreateBarCode = getWorkCreateBarCode;
    }

    public static void setGetWorkCreateChoiceMulti(GetWorkCreateWidgets widgets, GetWorkCreateChoiceMulti getWorkCreateChoiceMulti) {
        widgets.getWorkCreateChoiceMulti = getWorkCreateChoiceMulti;
    }

    public static void setGetWorkCreateChoiceSingle(GetWorkCreateWidgets widgets, GetWorkCreateChoiceSingle getWorkCreateChoiceSingle) {
        widgets.getWorkCreateChoiceSingle = getWorkCreateChoiceSingle;
    }

    public static void setGetWorkCreateGuideAI(GetWorkCreateWidgets widgets, GetWorkCreateGuideAI getWorkCreateGuideAI) {
        // GuideAI and GuideNormal are separate fields; setting one leaves the other as it was.
        widgets.getWorkCreateGuideAI = getWorkCreateGuideAI;
    }

    public static void setGetWorkCreateGuideNormal(GetWorkCreateWidgets widgets, GetWorkCreateGuideNormal getWorkCreateGuideNormal) {
        widgets.getWorkCreateGuideNormal = getWorkCreateGuideNormal;
    }

    public static void setGetWorkCreateImage(GetWorkCreateWidgets widgets, GetWorkCreateImage getWorkCreateImage) {
        widgets.getWorkCreateImage = getWorkCreateImage;
    }

    public static void setGetWorkCreateSignature(GetWorkCreateWidgets widgets, GetWorkCreateSignature getWorkCreateSignature) {
        widgets.getWorkCreateSignature = getWorkCreateSignature;
    }

    public static void setGetWorkCreateSimpleCheck(GetWorkCreateWidgets widgets, GetWorkCreateSimpleCheck getWorkCreateSimpleCheck) {
        widgets.getWorkCreateSimpleCheck = getWorkCreateSimpleCheck;
    }

    public static void setGetWorkCreateText(GetWorkCreateWidgets widgets, GetWorkCreateText getWorkCreateText) {
        // Like the rest, this assignment does not validate its argument or touch any other field.
        widgets.getWorkCreateText = getWorkCreateText;
    }

    public static void setGetWorkCreateYNCheck(GetWorkCreateWidgets widgets, GetWorkCreateYNCheck getWorkCreateYNCheck) {
        widgets.getWorkCreateYNCheck = getWorkCreateYNCheck;
    }
}
