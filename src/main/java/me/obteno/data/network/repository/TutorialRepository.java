package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.request.ClientTutorialRatePlan;

/**
 * Tutorial status reads and updates, keyed by flow type.
 */
public interface TutorialRepository {
    Object getTutorialStatus(Continuation continuation);

    Object updateTutorialStatus(String floType, Continuation continuation);

    Object saveTutorialRatePlan(ClientTutorialRatePlan clientTutorialRatePlan, Continuation continuation);
}
