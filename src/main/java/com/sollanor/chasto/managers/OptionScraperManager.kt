package com.sollanor.chasto.managers

import android.content.Context
import com.sollanor.chasto.api.models.OrderRequest
import com.sollanor.chasto.api.models.SearchSource
import com.sollanor.chasto.api.models.SourceOrderItem
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import java.net.URLEncoder

/**
 * Finds offers of one basket product on the shops' own search pages. For each source the search
 * address is host + query_part_url + the URL-encoded product title, then "&page=" + page; every
 * item's xpath is applied to that page and its url_attr read as an absolute address (the address it
 * redirects to when redirect is set). The listener gets all results once, also when none is found.
 */
class OptionScraperManager {

    interface Listener {
        fun result(results: java.util.ArrayList<OrderRequest>)
    }

    private val client = OkHttpClient()

    fun getOptionFromUrl(
        sources: ArrayList<SearchSource>, title: String, page: Int, basketProductId: Int,
        context: Context, listener: Listener
    ) {
        val results = java.util.ArrayList<OrderRequest>()
        for (source in sources) {
            for (query in source.queries) {
                val address = source.host + (query.queryPartUrl ?: "") +
                        URLEncoder.encode(title, "UTF-8") + "&page=" + page
                // A shop that can't be reached or read gives no offers; the other shops still count.
                val document = try {
                    client.newCall(Request.Builder().url(address).build()).execute().use {
                        Jsoup.parse(it.body?.string() ?: "", it.request.url.toString())
                    }
                } catch (e: Exception) {
                    continue
                }
                for (item in query.items) {
                    document.selectXpath(item.xpath).forEachIndexed { position, element ->
                        var url = element.absUrl(item.urlAttr)
                        if (url.isNotEmpty() && item.redirect == true) url = redirectTarget(url)
                        if (url.isNotEmpty()) results.add(
                            OrderRequest(url, basketProductId, arrayListOf(SourceOrderItem(item.sourceType, position + 1)))
                        )
                    }
                }
            }
        }
        listener.result(results)
    }

    private fun redirectTarget(url: String): String = try {
        client.newCall(Request.Builder().url(url).head().build()).execute().use { it.request.url.toString() }
    } catch (e: Exception) {
        url
    }
}
