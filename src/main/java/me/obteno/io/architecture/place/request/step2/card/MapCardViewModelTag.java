/*
 * Holds the same map card view model class name as MapCardViewModelName.
 */
package me.obteno.io.architecture.place.request.step2.card;

public abstract class MapCardViewModelTag {
    public static String viewModelClassName = "me.obteno.io.architecture.place.request.step2.card.MapCardViewModel";
}
