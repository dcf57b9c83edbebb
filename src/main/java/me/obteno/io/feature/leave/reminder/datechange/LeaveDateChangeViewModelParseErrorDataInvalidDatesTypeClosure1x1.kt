package me.obteno.io.feature.leave.reminder.datechange

import com.google.gson.reflect.TypeToken

/**
 * Gson 에서 generic 정보 사용하기 위한 클래스
 */
class LeaveDateChangeViewModelParseErrorDataInvalidDatesTypeClosure1x1 : TypeToken<List<String>>()
