package app.client

import okhttp3.OkHttpClient
import okhttp3.Request

/** Picks the OkHttp client a Volley request goes out on (OkHttpStack asks it for each request). */
fun interface ClientProvider {
    fun getClient(client: OkHttpClient, request: Request): OkHttpClient
}
