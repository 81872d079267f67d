/*
 * Names the event types that Analytics can send.
 */
package b0

enum class AnalyticsEventType { INIT_TRACKING, HOME_BANNER }
