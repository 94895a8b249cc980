/*
 * Declares the Retrofit HTTP contract for the shop client, covering user, order and basket,
 * product, search, settings, favorites, delivery and support endpoints. Retrofit builds the
 * implementation from the annotations, so each method call produces one request. Most methods take
 * the Authorization header value as an argument, so the caller supplies a token on every call and
 * nothing here keeps it. Suspend methods return Response, where a non-2xx status comes back as a
 * Response with isSuccessful false rather than an exception, while methods returning Call send
 * nothing until the caller runs execute or enqueue. Several endpoints are declared more than once,
 * differing only in defaults, return type or calling style.
 */
package com.sollanor.chasto.api

import retrofit2.Call
import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

import okhttp3.MultipartBody

import com.sollanor.chasto.api.models.ActivateAccount
import com.sollanor.chasto.api.models.AppConfigModel
import com.sollanor.chasto.api.models.AppVersion
import com.sollanor.chasto.api.models.AttributesResponse
import com.sollanor.chasto.api.models.AttributesValueResponse
import com.sollanor.chasto.api.models.CategoryResponse
import com.sollanor.chasto.api.models.CreateAccount
import com.sollanor.chasto.api.models.CreateUserResponse
import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.api.models.ErrorLogsResponseModel
import com.sollanor.chasto.api.models.FeedBacks
import com.sollanor.chasto.api.models.MainOrderResponse
import com.sollanor.chasto.api.models.OftenQuestionsResponse
import com.sollanor.chasto.api.models.OrderRequest
import com.sollanor.chasto.api.models.OrderResponse
import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.api.models.SearchModel
import com.sollanor.chasto.api.models.SearchOutModel
import com.sollanor.chasto.api.models.SearchSourceResponse
import com.sollanor.chasto.api.models.UpdatePersonalInformation
import com.sollanor.chasto.api.models.category.MainCategoryResponse
import com.sollanor.chasto.api.models.category.SectionResponse
import com.sollanor.chasto.api.models.delivery.DeliveryAgencies
import com.sollanor.chasto.api.models.delivery.DeliveryCities
import com.sollanor.chasto.api.models.delivery.DeliveryWarehouses
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryMain
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryRequest
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryResponse
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.api.models.legal.Legal
import com.sollanor.chasto.api.models.notification.Notification
import com.sollanor.chasto.api.models.notification.UpdateNotification
import com.sollanor.chasto.api.models.order.DialogOrder
import com.sollanor.chasto.api.models.order.HistoryOrder
import com.sollanor.chasto.api.models.order.SimilarProductListModel
import com.sollanor.chasto.api.models.order.UpdateSearchOut
import com.sollanor.chasto.api.models.product.HistoryProductMainModel
import com.sollanor.chasto.api.models.user.Logout
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.BasketProductAdd
import com.sollanor.chasto.ui.basket.model.BasketRequestModel
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.basket.model.CurrentBasket
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelMain
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelRequest
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelResponse
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModel
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductModelMain
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductRequest
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductResponse

import java.util.ArrayList

/**
 * Kotlin default values on these parameters are filled in at the call site, so a caller that omits
 * them still sends the listed defaults as query parameters. A null value for a nullable Query or
 * Header parameter drops that parameter or header from the request. List and array query values
 * are sent as one repeated parameter per element.
 */
interface Api {
    /**
     * A Content-type given in Headers replaces the media type that the converter sets for the JSON
     * body, so the body is sent as application/json with no charset parameter.
     */
    @Headers(
        "Content-type: application/json",
        "accept: application/json",
    )
    /**
     * token is nullable, and a null value sends no Authorization header at all, so account
     * creation can be called before any token exists.
     */
    @POST("/users/user")
    suspend fun createUser(
        @Header("Authorization") token: String?,
        @Body createAccount: CreateAccount
    ): Response<CreateUserResponse>

    /**
     * This fixes the body media type to application/json in place of the converter's own media
     * type.
     */
    @Headers(
        "Content-type: application/json",
    )
    /**
     * The response body is parsed into ResponseLoginAccount, which is what separates this method
     * from activateAccountUpdatePhone on the same path.
     */
    @POST("/users/auth")
    suspend fun activateAccount(
        @Header("Authorization") authorization: String?,
        @Body activateAccount: ActivateAccount
    ): Response<ResponseLoginAccount>

    /**
     * The same Content-type override applies here as on activateAccount.
     */
    @Headers(
        "Content-type: application/json",

        )
    /**
     * It posts to the same path as activateAccount but sends no Authorization header, and with
     * Void the response body is discarded, so only the status and headers can be checked.
     */
    @POST("/users/auth")
    suspend fun activateAccountUpdatePhone(
        @Body activateAccount: ActivateAccount
    ): Response<Void>

    // DELETE with a request body
    @HTTP(method = "DELETE", path = "/users/auth", hasBody = true)
    suspend fun logout(
        @Header("Authorization") authorization: String,
        @Body body: Logout
    ): Response<Void>

    /**
     * Retrofit sends an empty request body for this POST, and there is no Authorization header.
     */
    @POST("/users/user/unverified")
    suspend fun getUnauthorizedToken(): Response<ResponseLoginAccount>

    /**
     * This returns a Call instead of suspending, so it can be run from code outside a coroutine.
     * It shares the user path with updatePassword and updatePhoto, and only the body and the
     * calling style differ.
     */
    @PUT("/users/user/{id}")
    fun updateToken(
        @Header("Authorization") authorization: String,
        @Path("id") userId: Int,
        @Body body: UpdatePersonalInformation
    ): Call<PersonalInformation>

    /**
     * The id fills the path segment and is URL-encoded by Retrofit before it is sent.
     */
    @GET("/users/user/{id}")
    suspend fun getCurrentUser(
        @Header("Authorization") authorization: String,
        @Path("id") userId: Int
    ): Response<PersonalInformation>

    /**
     * The request is identical to updateToken apart from the calling style, and the body decides
     * which user fields change.
     */
    @PUT("/users/user/{id}")
    suspend fun updatePassword(
        @Header("Authorization") authorization: String,
        @Path("id") userId: Int,
        @Body body: UpdatePersonalInformation,
    ): Response<PersonalInformation>

    /**
     * This is a multipart PUT to the same user path, and because the Part has no name the
     * MultipartBody.Part must carry its own Content-Disposition name.
     */
    @Multipart
    @PUT("/users/user/{id}")
    suspend fun updatePhoto(
        @Header("Authorization") authorization: String,
        @Path("id") userId: Int,
        @Part photo: MultipartBody.Part,
    ): Response<PersonalInformation>


    //suggestAnalogues
    @GET("/products/similar-product")
    suspend fun getSimilarProducts(
        @Header("Authorization") authorization: String,
        @Query("product_id") productId: Int,
        @Query("include") include: ArrayList<String> = arrayListOf("product","product.images","similar","similar.images"),
        @Query("limit") limit: Int = 500,
        @Query("with_total") withTotal: Boolean = false,
    ): Response<SimilarProductListModel>

    //orderHistory
    @GET("/orders/basket-product")
    suspend fun getOrders(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("include") key: ArrayList<String>,
        @Query("view") view: String = "orders",
        @Query("with_total") withTotal: Boolean? = page == 1
    ): Response<MainOrderResponse>

    //orderHistory
    @GET("/orders/basket-product")
    suspend fun getBasketProductsWithStatus(
        @Header("Authorization") authorization: String,
        @Query("sort") sort: String = "-updated_at",
        @Query("is_confirms") isConfirms: Boolean = true,
        @Query("with_total") withTotal: Boolean = false,
    ): Response<MainOrderResponse>

    //orderDetails

    @GET("/orders/basket-product/{id}")
    suspend fun getOrderById(
        @Header("Authorization") authorization: String,
        @Path("id") orderId: Int,
        @Query("include") include: ArrayList<String>
    ): Response<OrderResponse>

    //orderBasket
    @GET("/orders/basket-product")
    suspend fun getBasketProduct(
        @Header("Authorization") authorization: String,
        @Query("view") view: String = "basket",
        @Query("include") expand: ArrayList<String> = arrayListOf(),
        @Query("page") page: Int = 1,
        @Query("limit") size: Int = 500,
        @Query("statuses") statuses: ArrayList<String>? = null,
    ): Response<BasketResult>

    /**
     * This is the Call form of getCurrentBasket, for callers that must run the request
     * synchronously or by callback.
     */
    @GET("/orders/basket/current")
    fun getCurrentBasketForCache(@Header("Authorization") token:String): Call<CurrentBasket>

        //orderBasket
        @GET("/orders/basket/current")
    suspend fun getCurrentBasket(
        @Header("Authorization") authorization: String,
    ): Response<CurrentBasket>

    //orderBasketSecond
    @GET("/orders/basket-product")
    fun getBasketProductCache(
        @Header("Authorization") token:String,
        @Query("view") view: String = "basket",
        @Query("limit") limit: Int = 500,
    ):Call<BasketResult>

    //setProductBasket
    @POST("/orders/basket-product")
    suspend fun setProductInBasket(
        @Header("Authorization") authorization: String,
        @Body basketRequestModel: BasketRequestModel
    ): Response<BasketProductAdd>

    //getSearchOut
    @GET("/orders/search-out")
    suspend fun getSearchOut(
        @Header("Authorization") authorization: String,
        @Query("basket_product_id") searchOutProductId: Int,
        @Query("include") include: ArrayList<String>
    ): Response<SearchOutModel>

    /**
     * It narrows the basket-product list with an id filter and limit 1 but still returns the list
     * wrapper BasketResult, so the caller must take the single item out of it and handle an empty
     * list when no product matches.
     */
    @GET("/orders/basket-product")
    suspend fun getProductForBasketById(
        @Header("Authorization") authorization: String,
        @Query("id") productId: Int,
        @Query("include") include: ArrayList<String>,
        @Query("page") page:Int = 1,
        @Query("limit") limit:Int = 1
    ): Response<BasketResult>

    /**
     * The List body is serialized as a JSON array, so one request can send many OrderRequest items
     * and receives a list of AddBasketResponse back.
     */
    @POST("/orders/search-in")
    fun createOrderValue(
        @Header("Authorization") authorization: String,
        @Body orderRequest: List<OrderRequest>
    ): Call<List<AddBasketResponse>>

    /**
     * This sends the same PUT as updateProductInBasketQuantity and updateProductInBasketNotFound,
     * returning a Call rather than suspending.
     */
    @PUT("/orders/basket-product/{id}")
    fun hasCaptcha(
        @Header("Authorization") authorization: String,
        @Path("id") orderProductId: Int,
        @Body basketRequestModel: BasketRequestModel
    ): Call<AddBasketResponse>

    //updateIsCheckedNotification
    @PUT("/users/notification/{id}")
    suspend fun updateIsCheckedNotification(
        @Header("Authorization") authorization: String,
        @Path("id") notificationId: Int,
        @Body body: UpdateNotification,
    ): Response<AddBasketResponse>

    /**
     * authorization is nullable, and a null value omits the header, so product details can be
     * requested without a token.
     */
    @GET("/products/product/{id}")
    suspend fun getProduct(
        @Header("Authorization") authorization: String?,
        @Path("id") productId: Int,
        @Query("include") include: ArrayList<String>
    ): Response<Product>

    //addComment
    @POST("/users/feedback")
    suspend fun sendFeedbacks(
        @Header("Authorization") authorization: String,
        @Body body: FeedBacks,
    ): Response<AddBasketResponse>

    /**
     * This sends the same request as removeProductInBasket, and the Void response has no body to
     * read.
     */
    @DELETE("/orders/basket-product/{id}")
    suspend fun removeBasketProduct(
        @Header("Authorization") authorization: String,
        @Path("id") basketProductId: Int,
    ): Response<Void>

    //updateProductInBasket
    @PUT("/orders/basket-product/{id}")
    suspend fun updateProductInBasketQuantity(
        @Header("Authorization") authorization: String,
        @Path("id") updateProductId: Int,
        @Body body: BasketRequestModel
    ): Response<AddBasketResponse>

    //updateProductInBasket
    @PUT("/orders/basket-product/{id}")
    fun updateProductInBasketNotFound(
        @Header("Authorization") authorization: String,
        @Path("id") updateProductId: Int,
        @Body body: BasketRequestModel
    ): Call<AddBasketResponse>

    //updateProductBasket
    @PUT("/orders/basket/{id}")
    suspend fun updateBasket(
        @Header("Authorization") authorization: String,
        @Path("id") basketId: Int,
        @Body body: CurrentBasket
    ): Response<AddBasketResponse>

    /**
     * This is the Call form of updateBasket, with the same path and body, and it is run by the
     * caller through execute or enqueue.
     */
    @PUT("/orders/basket/{id}")
    fun updateBasketSecond(
        @Header("Authorization") authorization: String,
        @Path("id") basketId: Int,
        @Body body: CurrentBasket
    ): Call<AddBasketResponse>

    /**
     * This is identical to removeBasketProduct, a DELETE on the same basket-product path.
     */
    @DELETE("/orders/basket-product/{id}")
    suspend fun removeProductInBasket(
        @Header("Authorization") authorization: String,
        @Path("id") basketProductId: Int,
    ): Response<Void>


    //getHistory
    @GET("/api/v1/orders/me/{id}/history")
    suspend fun getHistoryOrder(
        @Header("Authorization") authorization: String,
        @Path("id") id: Int,
    ): Response<ArrayList<HistoryOrder>>

    /**
     * No Authorization header is sent. Streaming makes Retrofit hand the response body over
     * without buffering it all first.
     */
    @Streaming
    @POST("/logs/event")
    fun sendError(@Body errorLogsModel: ErrorLogsModel): Call<ErrorLogsResponseModel>

    /**
     * The key is a path segment that Retrofit URL-encodes, so a slash inside it becomes %2F rather
     * than a new segment.
     */
    @GET("/setting/{key}")
    suspend fun getSetting(
        @Path("key") videoKey: String,
    ): Response<Legal>

    /**
     * This takes no token or parameters.
     */
    @GET("/search/sources")
    suspend fun getSearchSource(): Response<SearchSourceResponse>

    /**
     * This uses the same settings endpoint as getSetting and getAppVersion, and only the model
     * that the response is parsed into differs.
     */
    @GET("/setting/{key}")
    suspend fun getAppConfig(@Path("key") key: String):Response<AppConfigModel>

    /**
     * This reads the same settings path with a caller-given key, parsed as AppVersion, so a key
     * whose value has another shape fails in conversion.
     */
    @GET("/setting/{key}")
    suspend fun getAppVersion(@Path("key") key: String):Response<AppVersion>

    /**
     * No Authorization header is sent, and omitted arguments default to active sections sorted by
     * -priority.
     */
    @GET("/products/section")
    suspend fun getSections(
        @Query("limit") limit: Int,
        @Query("is_active") isActive: Boolean = true,
        @Query("sort") sort: String = "-priority"
    ): Response<SectionResponse>

    /**
     * The section id is sent as section_id, which filters categories to one section.
     */
    @GET("/products/category")
    suspend fun getCategory(
        @Query("limit") limit:Int,
        @Query("section_id") alphabeticalDepartmentId: Int,
        @Query("is_active") isActive: Boolean = true,
        @Query("sort") sort: String = "-priority"
    ): Response<MainCategoryResponse>

    /**
     * This lists subcategories for one category_id with the same active filter and priority sort
     * as the section and category lists.
     */
    @GET("/products/subcategory")
    suspend fun getSubCategories(
        @Query("limit") limit:Int,
        @Query("category_id") productCategoryId: Int,
        @Query("sort") sort: String = "-priority",
        @Query("is_active") isActive: Boolean = true
    ): Response<CategoryResponse>

    /**
     * The attributes entries are marked encoded, so Retrofit inserts them without escaping and
     * each entry must already be URL-encoded. A null query, subcategoryId, attributes, min_price
     * or max_price drops that parameter. Each list entry becomes its own repeated parameter, for example by=a&by=b,
     * and an empty list adds nothing.
     */
    @GET("/search")
    suspend fun getSearch(
        @Query("by") include: ArrayList<String>,
        @Query("include") includeChild: ArrayList<String>,
        @Query("q") query: String?,
        @Query("sort") sort: String,
        @Query("subcategory_id") subcategoryId: Int?,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("attributes", encoded = true) attributes: List<String>?,
        @Query("min_price") min_price: Float?,
        @Query("max_price") max_price: Float?
        ): Response<SearchModel>

    /**
     * The attributes list follows the same rules as in getSearch: each entry must already be
     * URL-encoded, and a null list drops the parameter. Each null filter is left out of the query.
     */
    @GET("/search/attributes")
    suspend fun getSearchAttributes(
        @Query("q") q: String?,
        @Query("subcategory_id") productCategoryId: Int?,
        @Query("attributes", encoded = true) dataAttributes: List<String>?,
        @Query("min_price") minSlider: Float?,
        @Query("max_price") maxSlider: Float?
    ): Response<AttributesResponse>

    /**
     * attributeId picks the attribute whose values are listed, and null omits attribute_id. The
     * other filters match those of getSearchAttributes, so a value list can reflect the filters
     * already applied.
     */
    @GET("/search/values")
    suspend fun getSearchAttributeValues(
        @Query("q") q: String?,
        @Query("subcategory_id") productCategoryId: Int?,
        @Query("attribute_id") attributeId: Int?,
        @Query("attributes", encoded = true) attributes: List<String>?,
        @Query("min_price") minPrice: Float?,
        @Query("max_price") maxPrice: Float?
    ): Response<AttributesValueResponse>

    /**
     * The add_select array is sent as repeated parameters, and with the default this becomes
     * add_select=favorites_count.
     */
    @GET("/users/collection")
    suspend fun getCollection(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("add_select") addSelect: Array<String> = arrayOf("favorites_count"),
        @Query("sort") sort: String = "created_at"
    ): Response<CollectionModelMain>

    /**
     * This deletes by collection id, and success shows only in the status code because Void has no
     * body.
     */
    @DELETE("/users/collection/{id}")
    suspend fun deleteCollection(
        @Header("Authorization") authorization: String,
        @Path("id") collectionsId: Int,
    ): Response<Void>

    /**
     * The body is serialized by the converter, and the created collection comes back as
     * CollectionModelResponse.
     */
    @POST("/users/collection")
    suspend fun createCollection(
        @Header("Authorization") authorization: String,
        @Body collectionModelRequest: CollectionModelRequest
    ): Response<CollectionModelResponse>

    /**
     * This uses the same request model as createCollection, but the response is parsed as
     * CollectionModel.
     */
    @PUT("/users/collection/{id}")
    suspend fun updateCollection(
        @Header("Authorization") authorization: String,
        @Path("id") collectionsId: Int,
        @Body collectionModelRequest: CollectionModelRequest
    ): Response<CollectionModel>

    /**
     * collections_ids repeats once per id, so an empty list sends no collection filter. The
     * default include asks for collections, product and product.images.
     */
    @GET("/users/favorite")
    suspend fun getFavoriteProducts(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int,
        @Query("collections_ids") collectionsIds: ArrayList<Int>,
        @Query("page") page: Int,
        @Query("include") include: ArrayList<String> = arrayListOf("collections", "product", "product.images")
    ): Response<FavoriteProductModelMain>

    /**
     * Both ids fill path segments in the order user_id then product_id, whatever order the
     * arguments are written in.
     */
    @DELETE("/users/favorite/{user_id}/{product_id}")
    suspend fun deleteFavoriteProducts(
        @Header("Authorization") authorization: String,
        @Path("user_id") userId: Int,
        @Path("product_id") productId: Int,
    ): Response<Void>

    /**
     * The Path names bind the arguments, so productId fills product_id even though it is declared
     * before userId.
     */
    @GET("/users/favorite/{user_id}/{product_id}")
    suspend fun getFavoriteProductsById(
        @Header("Authorization") authorization: String,
        @Path("product_id") productId: Int,
        @Path("user_id") userId: Int,
        @Query("include") include: ArrayList<String> = arrayListOf("collections", "product")
    ): Response<FavoriteProductModel>

    /**
     * The same FavoriteProductRequest model is used as for updateFavoriteProduct.
     */
    @POST("/users/favorite")
    suspend fun addFavoriteProducts(
        @Header("Authorization") authorization: String,
        @Body collectionModelRequest: FavoriteProductRequest
    ): Response<FavoriteProductResponse>

    /**
     * The path is built from the annotation names and does not follow the order of the arguments.
     */
    @PUT("/users/favorite/{user_id}/{product_id}")
    suspend fun updateFavoriteProduct(
        @Header("Authorization") authorization: String,
        @Path("product_id") productId: Int,
        @Path("user_id") userId: Int,
        @Body collectionModelRequest: FavoriteProductRequest
    ): Response<FavoriteProductModel>

    /**
     * token is nullable and a null value omits the header. status defaults to null, which leaves
     * it out, and the defaults ask for the four most recent entries without a total.
     */
    @GET("/products/view-history")
    suspend fun getHistoryProduct(
        @Header("Authorization") token: String?,
        @Query("limit") limit: Int = 4,
        @Query("page") page: Int = 1,
        @Query("with_total") withTotal: Boolean = false,
        @Query("sort") sort: String = "-view_at",
        @Query("include") include: ArrayList<String> = arrayListOf("product", "product.images"),
        @Query("status") status: Boolean? = null
    ): Response<HistoryProductMainModel>

    /**
     * productId is a String here, URL-encoded into the path, while the other product ids in this
     * interface are Int.
     */
    @DELETE("/products/view-history/{user_id}/{product_id}")
    suspend fun deleteHistoryProduct(
        @Header("Authorization") authorization: String,
        @Path("user_id") userId: Int,
        @Path("product_id") productId: String,
    ): Response<Void>

    /**
     * Every filter and the sort must be given explicitly because none has a default.
     */
    @GET("/users/notification")
    suspend fun getNotification(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("is_deleted") isDeleted: Boolean,
        @Query("sort") sort: String
    ): Response<Notification>

    /**
     * This hits the same endpoint as getNotification but adds an is_checked filter and no sort.
     */
    @GET("/users/notification")
    suspend fun getNotificationCount(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("is_deleted") isDeleted: Boolean,
        @Query("is_checked") isChecked: Boolean,
    ): Response<Notification>

    /**
     * This deletes one notification by id, and only the status shows the result.
     */
    @DELETE("/users/notification/{id}")
    suspend fun removeNotification(
        @Header("Authorization") authorization: String,
        @Path("id") notificationId: Int,
    ): Response<Void>

    /**
     * The query name includes the colon, as created_at:since, and dateFrom is sent as whatever
     * text the caller formats. Passing null for withTotal omits with_total.
     */
    @GET("/orders/basket-product")
    suspend fun getBPToDay(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("filling") grouping: Boolean = false,
        @Query("created_at:since") dateFrom: String,
        @Query("with_total") withTotal: Boolean? = false
    ): Response<MainOrderResponse>

    /**
     * A null agencyId omits agency_id, and include is sent once per list entry.
     */
    @GET("/users/delivery")
    suspend fun getProfile(
        @Header("Authorization") authorizationToken: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("include") include: ArrayList<String>,
        @Query("is_deleted") isDeleted: Boolean,
        @Query("agency_id") agencyId: Int?
    ): Response<ProfileDeliveryMain>

    /**
     * The include list is required here, so callers decide which relations are expanded.
     */
    @GET("/users/delivery/{id}")
    suspend fun getProfileDeliveryById(
        @Header("Authorization") authorization: String,
        @Path("id") profileId: Int,
        @Query("include") include: ArrayList<String>
    ): Response<ProfileDelivery>

    /**
     * This returns ProfileDeliveryResponse, while updateProfile returns AddBasketResponse for the
     * same request model.
     */
    @POST("/users/delivery")
    suspend fun createProfile(
        @Header("Authorization") authorization: String,
        @Body body: ProfileDeliveryRequest
    ): Response<ProfileDeliveryResponse>

    /**
     * The Body argument comes before the Path argument, which Retrofit allows because binding goes
     * by annotation and not by position.
     */
    @PUT("/users/delivery/{id}")
    suspend fun updateProfile(
        @Header("Authorization") authorization: String,
        @Body body: ProfileDeliveryRequest,
        @Path("id") profileId: Int
    ): Response<AddBasketResponse>

    /**
     * This deletes a delivery profile by id and returns no body.
     */
    @DELETE("/users/delivery/{id}")
    suspend fun deleteProfile(
        @Header("Authorization") authorization: String,
        @Path("id") profileId: Int
    ): Response<Void>

    /**
     * Without a leading slash this path is resolved against the base URL path, whereas the other
     * paths start from the host root. With no body, the Content-type from Headers is sent as a
     * plain request header, and a null city_id, id, search or type_ids is left out.
     */
    @GET("agencies/warehouse")
    @Headers("Content-type: application/json")
    suspend fun getWarehouse(
        @Header("Authorization") authorization: String,
        @Query("agency_id") idAgency: Int,
        @Query("city_id") idCity: Int?,
        @Query("id") id: Int?,
        @Query("search") search: String?,
        @Query("type_ids") typeId: ArrayList<Int>?,
        @Query("is_active") isActive: Boolean = true,
        @Query("limit") limit: Int = 500,
        @Query("include") include: ArrayList<String> = arrayListOf("type"),
        @Query("sort") sort: String = "id"
    ): Response<DeliveryWarehouses>

    /**
     * The default include expands the agency, type and city on the warehouse.
     */
    @GET("/agencies/warehouse/{id}")
    suspend fun getWarehouseById(
        @Header("Authorization") authorization: String,
        @Path("id") id: Int,
        @Query("include") include: ArrayList<String> = arrayListOf("agency", "type", "city")
    ): Response<Warehouse>

    /**
     * isWarehouse has no default and must be chosen on every call. A null search, id, ids or
     * agency_id is omitted, and at most 100 cities are asked for unless limit is changed.
     */
    @GET("/agencies/city")
    suspend fun getCities(
        @Header("Authorization") authorization: String,
        @Query("search") search: String?,
        @Query("id") id: Int?,
        @Query("is_warehouse") isWarehouse: Boolean,
        @Query("ids") ids: ArrayList<Int>?,
        @Query("agency_id") idAgency: Int?,
        @Query("is_active") isActive: Boolean = true,
        @Query("sort") sort: String = "type",
        @Query("limit") limit: Int = 100
    ): Response<DeliveryCities>

    /**
     * This is one of four methods on this path. It is the only one that sends is_private=false by
     * default.
     */
    @GET("/agencies/agency")
    suspend fun getAgencies(
        @Header("Authorization") authorization: String,
        @Query("is_active") isActive: Boolean = true,
        @Query("is_private") isPrivate: Boolean = false,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 500
    ): Response<DeliveryAgencies>

    /**
     * Each id in ids becomes a repeated ids parameter, and an empty list sends none.
     */
    @GET("/agencies/agency")
    suspend fun getAgenciesAll(
        @Header("Authorization") authorization: String,
        @Query("ids") ids: ArrayList<Int>,
        @Query("is_active") isActive: Boolean = true,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 500
    ): Response<DeliveryAgencies>

    /**
     * is_top and is_private default to null and are then omitted. Results are sorted by -priority
     * for the given city_id.
     */
    @GET("/agencies/agency")
    suspend fun getAgency(
        @Header("Authorization") authorization: String,
        @Query("city_id") idCity: Int,
        @Query("ids") ids: ArrayList<Int>?,
        @Query("is_active") isActive: Boolean = true,
        @Query("is_top") isTop: Boolean? = null,
        @Query("is_private") isPrivate: Boolean? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 500,
        @Query("sort") sort: String = "-priority"
    ): Response<DeliveryAgencies>

    /**
     * This sends only is_active, page and limit, with no is_private filter.
     */
    @GET("/agencies/agency")
    suspend fun getAgenciesGlobal(
        @Header("Authorization") authorization: String,
        @Query("is_active") isActive: Boolean = true,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 500
    ): Response<DeliveryAgencies>

    /**
     * Paging here uses skip and limit rather than page and limit, so callers pass an offset such
     * as 20 for the second block of 20 messages.
     */
    @GET("/api/v1/orders/me/dialogs/{id}/messages")
    suspend fun getDialogOrder(
        @Header("Authorization") authorization: String,
        @Path("id") chatId: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<DialogOrder>

    /**
     * This shares the user path used by getCurrentUser, and the DELETE returns no body.
     */
    @DELETE("/users/user/{id}")
    suspend fun deleteAccount(
        @Header("Authorization") authorization: String,
        @Path("id") userId: Int,
    ): Response<Void>

    /**
     * sort is required and is sent as given.
     */
    @GET("/systems/faq")
    suspend fun getOftenQuestions(
        @Header("Authorization") authorization: String,
        @Query("sort") sort: String
    ): Response<OftenQuestionsResponse>

    /**
     * This PUT has no body parameter, so Retrofit sends an empty body, and the reply is parsed as
     * OrderResponse.
     */
    @PUT("/api/v1/orders/me/{id}/skip_shop")
    suspend fun nextShop(
        @Header("Authorization") authorization: String,
        @Path("id") chatId: Int
    ): Response<OrderResponse>

    /**
     * The UpdateSearchOut body is serialized as JSON onto the search-out record picked by the path
     * id.
     */
    @PUT("/orders/search-out/{id}")
    suspend fun updateSearchOut(
        @Header("Authorization") authorization: String,
        @Path("id") searchOutId: Int,
        @Body updateSearchOut: UpdateSearchOut
    ):Response<AddBasketResponse>
}
