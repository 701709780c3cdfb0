package com.intellij.space.gateway.statistics

import com.intellij.openapi.diagnostic.Logger

/**
 * Usage events of the connector. There is no statistics service in this host, so each event is
 * written to the log.
 */
object SpaceGatewayCounterCollector {
  private val LOG = Logger.getInstance(SpaceGatewayCounterCollector::class.java)

  /** The value tells whether the sign-in was automatic. */
  val LOGGED_IN = EventId1<Boolean>("logged.in", "auto")
  val CONNECT_CLICKED = EventId1<GatewayScreen>("connect.clicked", "screen")
  val EXPLORE_CLICKED = EventId1<GatewayScreen>("explore.clicked", "screen")
  val WATCH_OVERVIEW_CLICKED = EventId("watch.overview.clicked")
  /**
   * Private, unlike the others, so callers log it through logBackClicked.
   */
  private val BACK_CLICKED = EventId("back.clicked")

  fun logBackClicked() = BACK_CLICKED.log()

  class EventId(private val id: String) {
    fun log() = LOG.info("event $id")
  }

  class EventId1<T>(private val id: String, private val field: String) {
    /**
     * Example: CONNECT_CLICKED.log(GatewayScreen.SPACE_WELCOME) writes "event connect.clicked
     * screen=SPACE_WELCOME".
     */
    fun log(value: T) = LOG.info("event $id $field=$value")
  }
}
