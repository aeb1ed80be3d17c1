/*
 * Holds a chat configuration read from JSON by Gson, with every field nullable because any key may
 * be missing. Subjects nest as lists of further ChatConfig objects, so one instance can describe a
 * tree of topics with surveys attached. The hand-written equals, hashCode and toString all cover
 * the same set of fields, so equal objects always get equal hashes.
 */
package com.welnolor.mobilechat.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to property names as written, so only chatBotServiceName and
 * surveyDuration, through SerializedName, read keys spelled differently; the generated copy and
 * componentN functions still cover every parameter.
 */
data class ChatConfig(
    val id: Int?,
    val hooMsg: String?,
    val publishingMsg: String?,
    val publishingMessages: List<String>?,
    val chatName: String?,
    val chatConfigName: String?,
    val chatQueue: String?,
    val chatVAG: String?,
    val checkEstWaitTime: Long?,
    val unavailMsg: String?,
    val defaultWelcomeMsg: String?,
    val queueStatusType: String?,
    @SerializedName("ChatBotServiceName") val chatBotServiceName: String?,
    val workspaceName: String?,
    val IBMChatDRSiteName: String?,
    val scheduleName: String?,
    val publisherSlotName: String?,
    val subject: String?,
    val subjectList: MutableList<ChatConfig>?,
    val childSubjectList: MutableList<ChatConfig>?,
    val chatbotSurvey: Survey?,
    val livechatSurvey: Survey?,
    @SerializedName("SurveyDuration") val surveyDuration: Int?
) {
    // chatConfigName and surveyDuration take no part in equality, hashing or toString
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here because other?.javaClass is null, and data classes are final, so
        // any object that passes is a ChatConfig and the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as ChatConfig

        // Fields compare with ==, so null matches null, lists compare element by element, and
        // subjectList and childSubjectList recurse into each nested config's own equals.
        if (id != other.id) return false
        if (hooMsg != other.hooMsg) return false
        if (publishingMsg != other.publishingMsg) return false
        if (publishingMessages != other.publishingMessages) return false
        if (chatName != other.chatName) return false
        if (chatQueue != other.chatQueue) return false
        if (chatVAG != other.chatVAG) return false
        if (checkEstWaitTime != other.checkEstWaitTime) return false
        if (unavailMsg != other.unavailMsg) return false
        if (defaultWelcomeMsg != other.defaultWelcomeMsg) return false
        if (queueStatusType != other.queueStatusType) return false
        if (chatBotServiceName != other.chatBotServiceName) return false
        if (workspaceName != other.workspaceName) return false
        if (IBMChatDRSiteName != other.IBMChatDRSiteName) return false
        if (scheduleName != other.scheduleName) return false
        if (publisherSlotName != other.publisherSlotName) return false
        if (subject != other.subject) return false
        if (subjectList != other.subjectList) return false
        if (childSubjectList != other.childSubjectList) return false
        if (chatbotSurvey != other.chatbotSurvey) return false
        if (livechatSurvey != other.livechatSurvey) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw id, or 0 when it is null, then folds in each field as 31 * result +
        // hash and lets Int overflow wrap; for example, id 1 with a null hooMsg gives 31 * 1 + 0 =
        // 31.
        var result = id ?: 0
        result = 31 * result + (hooMsg?.hashCode() ?: 0)
        result = 31 * result + (publishingMsg?.hashCode() ?: 0)
        result = 31 * result + (publishingMessages?.hashCode() ?: 0)
        result = 31 * result + (chatName?.hashCode() ?: 0)
        result = 31 * result + (chatQueue?.hashCode() ?: 0)
        result = 31 * result + (chatVAG?.hashCode() ?: 0)
        result = 31 * result + (checkEstWaitTime?.hashCode() ?: 0)
        result = 31 * result + (unavailMsg?.hashCode() ?: 0)
        result = 31 * result + (defaultWelcomeMsg?.hashCode() ?: 0)
        result = 31 * result + (queueStatusType?.hashCode() ?: 0)
        result = 31 * result + (chatBotServiceName?.hashCode() ?: 0)
        result = 31 * result + (workspaceName?.hashCode() ?: 0)
        result = 31 * result + (IBMChatDRSiteName?.hashCode() ?: 0)
        result = 31 * result + (scheduleName?.hashCode() ?: 0)
        result = 31 * result + (publisherSlotName?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        // A list's hash combines its elements' hashes, so nested configs are hashed recursively,
        // matching how equals compares them.
        result = 31 * result + (subjectList?.hashCode() ?: 0)
        result = 31 * result + (childSubjectList?.hashCode() ?: 0)
        result = 31 * result + (chatbotSurvey?.hashCode() ?: 0)
        result = 31 * result + (livechatSurvey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nested subject lists print through each child's toString, and the label for
        // chatBotServiceName keeps the JSON spelling ChatBotServiceName.
        return "ChatConfig(id=$id, hooMsg=$hooMsg, publishingMsg=$publishingMsg" +
                ", publishingMessages=$publishingMessages, chatName=$chatName, chatQueue=$chatQueue" +
                ", chatVAG=$chatVAG, checkEstWaitTime=$checkEstWaitTime, unavailMsg=$unavailMsg" +
                ", defaultWelcomeMsg=$defaultWelcomeMsg, queueStatusType=$queueStatusType" +
                ", ChatBotServiceName=$chatBotServiceName, workspaceName=$workspaceName" +
                ", IBMChatDRSiteName=$IBMChatDRSiteName, scheduleName=$scheduleName, publisherSlotName=" +
                "$publisherSlotName, subject=$subject, subjectList=$subjectList, childSubjectList=" +
                "$childSubjectList, chatbotSurvey=$chatbotSurvey, livechatSurvey=$livechatSurvey)"
    }
}
