/*
 * Declares the app's HTTP API as a Retrofit interface. Each method names a PHP path, resolved
 * against the base URL of the Retrofit instance that builds it, and says how its arguments travel:
 * query string, multipart parts or a converted body. A method returning Call makes one request,
 * which runs only when the caller calls execute or enqueue. A method returning an RxJava 2
 * Observable needs an RxJava2 call adapter on that Retrofit instance and fires when subscribed.
 * Arguments are all Strings, so swapping two of them still compiles, and each call site must
 * follow that method's own parameter order.
 */
package com.velleren.delmon.network.service;

import com.velleren.delmon.network.models.Check;
import com.velleren.delmon.network.models.CheckClient;
import com.velleren.delmon.network.models.Comment;
import com.velleren.delmon.network.models.Delivery_Response;
import com.velleren.delmon.network.models.MainPage;
import com.velleren.delmon.network.models.Order_respose;
import com.velleren.delmon.network.models.Payment_result;
import com.velleren.delmon.network.models.Phone_Num;
import com.velleren.delmon.network.models.RamadanResponse;
import com.velleren.delmon.network.models.SubCategory;
import com.velleren.delmon.network.models.User;
import com.velleren.delmon.network.models.Verify_Model;
import com.velleren.delmon.network.requests.AddAddressRequest;
import com.velleren.delmon.network.requests.CartRequest;
import com.velleren.delmon.network.requests.Check_otp;
import com.velleren.delmon.network.requests.ConfirmOrderRequest;
import com.velleren.delmon.network.requests.Send_otp;
import com.velleren.delmon.network.responses.AboutResponse;
import com.velleren.delmon.network.responses.About_response;
import com.velleren.delmon.network.responses.AdMobResponse;
import com.velleren.delmon.network.responses.AddressesResponse;
import com.velleren.delmon.network.responses.AvailableResponse;
import com.velleren.delmon.network.responses.CartResponse;
import com.velleren.delmon.network.responses.Check_otp_response;
import com.velleren.delmon.network.responses.ClientTypeResponse;
import com.velleren.delmon.network.responses.CommentResponse;
import com.velleren.delmon.network.responses.Complain_response;
import com.velleren.delmon.network.responses.ContactResponse;
import com.velleren.delmon.network.responses.DeleteResponse;
import com.velleren.delmon.network.responses.FavResponse;
import com.velleren.delmon.network.responses.HomeResponse;
import com.velleren.delmon.network.responses.LoginResponse;
import com.velleren.delmon.network.responses.NewsResponse;
import com.velleren.delmon.network.responses.OffersResponse;
import com.velleren.delmon.network.responses.OrderResponse;
import com.velleren.delmon.network.responses.ParentCategoryResponse;
import com.velleren.delmon.network.responses.PaymentResponse;
import com.velleren.delmon.network.responses.RegionsResponse;
import com.velleren.delmon.network.responses.SectionsResponse;
import com.velleren.delmon.network.responses.Send_otp_response;
import com.velleren.delmon.network.responses.SettingsResponse;
import com.velleren.delmon.network.responses.SliderResponse;
import com.velleren.delmon.network.responses.SubCategoryResponse;
import com.velleren.delmon.network.responses.Terms_Respose;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIService {


    @Multipart
    @POST("add-client.php")
    Call<LoginResponse> registerUser(@Part("client_email") String email,
                                     @Part("client_password") String password,
                                     @Part("client_name") String name,
                                     @Part("client_phone") String phone,
                                     @Part("lang") String lang,
                                     @Part("device_token") String device_token,
                                     @Part("type") String type,
                                     @Part MultipartBody.Part image);


    /**
     * Edits a client's profile with a new picture. Unlike registerUser, it names the client by
     * client_id and sends no device_token or type.
     */
    @Multipart
    @POST("edit-client.php")
    Call<LoginResponse> updateUser(@Part("client_email") String email,
                                   @Part("client_password") String password,
                                   @Part("client_name") String name,
                                   @Part("client_phone") String phone,
                                   @Part("lang") String lang,
                                   @Part("client_id") String client_id,
                                   @Part MultipartBody.Part image);

    /**
     * Overload of registerUser with no picture, posting to the same add-client.php; Java picks
     * between the two by argument count.
     */
    @Multipart
    @POST("add-client.php")
    Call<LoginResponse> registerUser(@Part("client_email") String email,
                                     @Part("client_password") String password,
                                     @Part("client_name") String name,
                                     @Part("client_phone") String phone,
                                     @Part("lang") String lang,
                                     @Part("device_token") String device_token,
                                     @Part("type") String type);

    /**
     * Overload of updateUser with no picture, sending the same parts to edit-client.php minus the
     * image.
     */
    @Multipart
    @POST("edit-client.php")
    Call<LoginResponse> updateUser(@Part("client_email") String email,
                                   @Part("client_password") String password,
                                   @Part("client_name") String name,
                                   @Part("client_phone") String phone,
                                   @Part("lang") String lang,
                                   @Part("client_id") String client_id);

    /**
     * Returns SectionsResponse, whose Product entries each carry a section id as a String.
     */
    @GET("get-sections.php")
    Call<SectionsResponse> getSections(@Query("lang") String lang);

    @GET("popup.php")
    Call<MainPage> getMainPage(@Query("lang") String lang);

    @POST("login.php")
    Call<LoginResponse> login(@Body User user);

    /**
     * Parameter order is lang, section_id, client_id. A null argument makes Retrofit drop that
     * query parameter instead of sending it empty.
     */
    @GET("get-parent-categories.php")
    Observable<ParentCategoryResponse> getParentCategories(@Query("lang") String lang,
                                                           @Query("section_id") String sectionId,
                                                           @Query("client_id") String clientId);

    /**
     * Current and last orders share OrderResponse. client_id comes before lang here, the reverse
     * of the order in getParentCategories.
     */
    @GET("my-current-orders.php")
    Observable<OrderResponse> getCurrentOrders(@Query("client_id") String clientId,
                                               @Query("lang") String lang);

    @GET("my-last-orders.php")
    Observable<OrderResponse> getLastOrders(@Query("client_id") String clientId,
                                            @Query("lang") String lang);

    /**
     * Feeds versions of the two order queries above: same parameters and reply type, different
     * paths.
     */
    @GET("feeds-last-orders.php")
    Observable<OrderResponse> getFeedsLastOrders(@Query("client_id") String clientId,
                                                 @Query("lang") String lang);

    @GET("feeds-current-orders.php")
    Observable<OrderResponse> getFeedsCurrentOrders(@Query("client_id") String clientId,
                                                    @Query("lang") String lang);

    /**
     * Order is section, client, lang. The reply lists the addresses under the key product, as
     * AddressesResponse maps them.
     */
    @GET("get-client-addresses.php")
    Observable<AddressesResponse> getAddressList(
            @Query("section_id") String sectionId,
            @Query("client_id") String clientId,
            @Query("lang") String lang
    );


    @GET("get-about.php")
    Observable<AboutResponse> getAbout(@Query("lang") String lang);

    @GET("get-contact.php")
    Observable<ContactResponse> get_Contact(@Query("lang") String lang);

    @GET("get-all-regions.php")
    Observable<RegionsResponse> getRegions(@Query("lang") String lang);

    /**
     * Sends the phone number and the new password as two multipart text parts and emits a Check.
     */
    @Multipart
    @POST("forget-password.php")
    Observable<Check> updatePassword(@Part("client_phone") String phone_number,
                                     @Part("password") String password);

    /**
     * Decoded into SubCategoryResponse, which has room for client_quantity and client_type beside
     * the product list.
     */
    @GET("get-sub-categories.php")
    Call<SubCategoryResponse> getSubCategories(@Query("lang") String lang,
                                               @Query("client_id") String client_id,
                                               @Query("parent_category_id") String parent_category_id,
                                               @Query("section_id") String section_id);

    /**
     * Same reply type and first three parameters as getSubCategories, but the fourth is sub_sub_id
     * rather than section_id.
     */
    @GET("get-sub-sub.php")
    Call<SubCategoryResponse> getSubSubCategories(@Query("lang") String lang,
                                                  @Query("client_id") String client_id,
                                                  @Query("parent_category_id") String parent_category_id,
                                                  @Query("sub_sub_id") String sub_sub_id);

    @GET("get-sub-category-comments.php")
    Observable<CommentResponse> getComments(@Query("sub_category_id") String subCategoryId);

    /**
     * Order is client, sub-category, section, while deleteFromFav takes the sub-category first.
     * Passing the same variables in the same order to both would swap the ids.
     */
    @GET("add-fav.php")
    Call<DeleteResponse> addToFav(@Query("client_id") String client_id,
                                  @Query("sub_category_id") String sub_category_id,
                                  @Query("section_id") String section_id);

    /**
     * Order is client, lang, section; the reply is a FavResponse.
     */
    @GET("get-client-fav.php")
    Observable<FavResponse> getFav(@Query("client_id") String clientId, @Query("lang") String lang, @Query("section_id") String section_id);


    @GET("delete-fav.php")
    Call<DeleteResponse> deleteFromFav(@Query("sub_category_id") String sub_category_id,
                                       @Query("client_id") String client_id,
                                       @Query("section_id") String section_id);


    /**
     * Details of one product still come back as a SubCategoryResponse, so the item sits inside the
     * list that getProduct returns.
     */
    @GET("get-product-details.php")
    Observable<SubCategoryResponse> getDetails(@Query("sub_category_id") String sub_category_id,
                                               @Query("client_id") String client_id,
                                               @Query("lang") String lang);

    /**
     * The search criteria are whatever fields are set on the SubCategory, serialized as the
     * request body.
     */
    @POST("products-search.php")
    Observable<SubCategoryResponse> search(@Body SubCategory subCategory);

    /**
     * Chicken and feed items use separate paths with the same CartRequest body and CartResponse
     * reply, so only the method chosen decides the endpoint.
     */
    @POST("add-to-cart.php")
    Call<CartResponse> addChickenToCart(@Body CartRequest request);

    @POST("add-feeds-to-cart.php")
    Call<CartResponse> addFeedToCart(@Body CartRequest request);

    /**
     * Unlike getFeedCart, this also sends use_points, client_version and mobile_type; any of them
     * passed as null is left out of the URL.
     */
    @GET("get-cart.php")
    Observable<CartResponse> getCart(@Query("client_id") String client_id,
                                     @Query("lang") String lang,
                                     @Query("use_points") String use_points,
                                     @Query("client_version") String client_version,
                                     @Query("mobile_type") String mobile_type);

    /**
     * Takes only client and lang, with no section or points parameters.
     */
    @GET("get-feeds-cart.php")
    Observable<CartResponse> getFeedCart(@Query("client_id") String client_id,
                                         @Query("lang") String lang);


    /**
     * Removes one cart line by cart_id and decodes a generic DeleteResponse.
     */
    @GET("delete-cart.php")
    Call<DeleteResponse> deleteFromCart(@Query("cart_id") String cart_id,
                                        @Query("client_id") String client_id,
                                        @Query("section_id") String section_id);


    /**
     * Query order is cart, client, section, lang, address id; emits a Check.
     */
    @GET("check-order.php")
    Observable<Check> checkOrder(@Query("cart_id") String cart_id,
                                 @Query("client_id") String client_id,
                                 @Query("section_id") String section_id,
                                 @Query("lang") String lang,
                                 @Query("client_address_id") String client_address_id);

    @GET("get-payment-way.php")
    Observable<PaymentResponse> getPaymentWay(@Query("lang") String lang, @Query("section_id") String section_id);

    @GET("get-delivered_way.php?")
    Call<Delivery_Response> get_Delivery(@Query("lang") String lang, @Query("section_id") String section_id);


    @GET("get-privacy-policy.php")
    Call<Terms_Respose> getPrivacy(@Query("lang") String lang);

    /**
     * Posts the nested Complain type as the body, while get_complains decodes the outer
     * Complain_response.
     */
    @POST("add-message.php")
    Call<Complain_response> add_message(@Body Complain_response.Complain complain);

    /**
     * All six values are Strings, so the caller turns amounts and ids into text first, for example
     * 12.5 sent as value=12.5.
     */
    @GET("add-payment.php?")
    Call<DeleteResponse> add_payment(@Query("client_id") String client_id,
                                     @Query("order_id") String order_id,
                                     @Query("value") String value,
                                     @Query("result") String result,
                                     @Query("payment_id") String payment_id,
                                     @Query("section_id") String section_id);

    /**
     * Logout and deleteAccount both take lang first, then client_id, and decode a Check.
     */
    @GET("logout.php")
    Call<Check> logout(@Query("lang") String lang, @Query("client_id") String client_id);

    @GET("delete-account.php")
    Call<Check> deleteAccount(@Query("lang") String lang, @Query("client_id") String client_id);

    @GET("get-slider.php")
    Call<SliderResponse> get_Slider(@Query("lang") String lang);

    /**
     * Asks for the outcome of a payment by client and session_id, decoded into Payment_result.
     */
    @GET("payment-result.php?")
    Call<Payment_result> check_payment_result(@Query("client_id") String client_id, @Query("session_id") String session_id);

    @GET("get-messages_type.php?")
    Call<About_response> get_messages_type(@Query("lang") String lang, @Query("section_id") String section_id);

    /**
     * The query key is message_type_id, though the Java parameter is named message_type.
     */
    @GET("get-messages.php?")
    Call<About_response> get_messages_by_type(@Query("client_id") String client_id, @Query("message_type_id") String message_type, @Query("section_id") String section_id, @Query("lang") String lang);

    @GET("get-complaints.php")
    Call<Complain_response> get_complains(@Query("client_id") String client_id, @Query("section_id") String section_id, @Query("lang") String lang);


    @GET("get-news.php")
    Observable<NewsResponse> getNews(@Query("section_id") String section_id, @Query("lang") String lang);


    /**
     * Takes only the client id; ClientTypeResponse carries the quantity and type.
     */
    @GET("get-client-type.php")
    Call<ClientTypeResponse> getClientType(@Query("client_id") String client_id);

    @GET("phone-verification.php?")
    Call<Verify_Model> verifyPhone(@Query("phone") String phone, @Query("lang") String lang);

    /**
     * The two confirm calls send the same ConfirmOrderRequest body and emit Order_respose; only
     * the path differs.
     */
    @POST("confirm-order.php")
    Observable<Order_respose> confirmOrder(@Body ConfirmOrderRequest request);

    @POST("confirm-feeds-order.php")
    Observable<Order_respose> confirmFeedOrder(@Body ConfirmOrderRequest request);

    @GET("check-client.php")
    Call<CheckClient> checkClient(@Query("client_id") String client_id);

    /**
     * Sends lang and country_id and decodes the reply as a RamadanResponse.
     */
    @GET("check-splash.php")
    Call<RamadanResponse> getTheme(@Query("lang") String lang, @Query("country_id") String country_id);

    /**
     * Declared as Observable<String>, so the body reaches the subscriber as text and any structure
     * must be parsed there; this needs a converter able to produce a String.
     */
    @GET("get-notify.php")
    Observable<String> getNotifications(@Query("lang") String lang, @Query("client_id") String client_id);


    /**
     * Add and edit send the same AddAddressRequest body; only the path differs.
     */
    @POST("add-client-address.php")
    Observable<DeleteResponse> addAddress(@Body AddAddressRequest request);

    @POST("edit-client-address.php")
    Observable<DeleteResponse> editAddress(@Body AddAddressRequest request);

    /**
     * Deletes by address id, client and section, in that order.
     */
    @GET("delete-client-address.php")
    Observable<DeleteResponse> deleteClientAddress(@Query("client_address_id") String clientAddressId,
                                                   @Query("client_id") String client_id,
                                                   @Query("section_id") String section_id);


    /**
     * Takes no parameters; it is the only method whose reply is SettingsResponse.
     */
    @GET("get-setting.php")
    Call<SettingsResponse> getSettings();

    /**
     * The offers in this reply are read through OffersResponse.getProduct.
     */
    @GET("get-offers.php")
    Call<OffersResponse> getOffers(@Query("lang") String lang, @Query("client_id") String client_id);

    /**
     * The quantity travels as text, so a count of 3 goes out as quantity=3.
     */
    @GET("edit-cart.php")
    Observable<DeleteResponse> editCart(@Query("cart_id") String cartId,
                                        @Query("quantity") String quantity,
                                        @Query("lang") String lang);


    /**
     * section_id is the first argument here, before client_id.
     */
    @GET("empty-cart.php")
    Observable<DeleteResponse> emptyCart(@Query("section_id") String section_id, @Query("client_id") String client_id);

    /**
     * Posts a Phone_Num body and emits a Check.
     */
    @POST("check-number-exist.php")
    Observable<Check> checkPhone(@Body Phone_Num phone);

    /**
     * Order is cart, lang, section; emits a Check.
     */
    @GET("check-subcategory-exist.php")
    Observable<Check> checkSubExist(@Query("cart_id") String cartId,
                                    @Query("lang") String lang,
                                    @Query("section_id") String section_id);

    /**
     * Multipart complaint made of five text parts and no file; the reply is a DeleteResponse.
     */
    @Multipart
    @POST("add-complaint.php")
    Observable<DeleteResponse> addComplaints(@Part("client_id") String client_id,
                                             @Part("title") String title,
                                             @Part("content") String content,
                                             @Part("section_id") String section_id,
                                             @Part("lang") String lang);


    /**
     * Add and edit post the whole Comment as the body; delete needs only comment_id.
     */
    @POST("add-comment.php")
    Observable<DeleteResponse> addComment(@Body Comment comment);

    @POST("edit-comment.php")
    Observable<DeleteResponse> editComment(@Body Comment comment);

    @GET("delete-comment.php")
    Observable<DeleteResponse> deleteComment(@Query("comment_id") String commentId);

    @POST
    Call<Send_otp_response> sendOTP(@Url String url, @Body Send_otp body);

    @POST
    Call<Check_otp_response> checkOTP(@Url String url, @Body Check_otp body);

    /**
     * Posts the User as the body and decodes a DeleteResponse.
     */
    @POST("update-token.php")
    Call<DeleteResponse> send_Token(@Body User user);

    /**
     * Decodes into AdMobResponse, whose single int is 0 when the key is missing.
     */
    @GET("googleAdmob.php?")
    Call<AdMobResponse> checkGoogleAds(@Query("lang") String lang);

    /**
     * Takes no parameters and emits an AvailableResponse.
     */
    @GET("avaliable.php")
    Observable<AvailableResponse> checkAvailable();

    /**
     * Loads the whole home page into HomeResponse; any of its lists may be null when its key is
     * missing.
     */
    @GET("home-page.php")
    Observable<HomeResponse> getHome(@Query("lang") String lang,
                                     @Query("section_id") String sectionId,
                                     @Query("client_id") String clientId
    );
}
