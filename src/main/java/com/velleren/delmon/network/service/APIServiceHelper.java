/*
 * Gives the app one shared gateway to the shop's HTTP API. A lazily created singleton builds an
 * OkHttp client and a Retrofit instance once, asks Retrofit for a generated implementation of
 * APIService, and then answers every APIService method by forwarding its arguments unchanged to
 * that implementation. Callers get the object only through getInstance, so all requests share one
 * connection pool, one set of timeouts and one converter chain. Methods typed Call do nothing
 * until the caller runs execute or enqueue, while methods typed Observable send their request when
 * subscribed.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements APIService by delegation rather than by annotations, so adding an endpoint means
 * declaring it in APIService and adding a matching one-line forwarder here; otherwise this class
 * stops compiling.
 */
public class APIServiceHelper implements APIService {

    /**
     * Holds the single helper; null until the first getInstance call.
     */
    private static APIServiceHelper instance;
    /**
     * Retrofit-generated implementation that builds and sends each request; set once in
     * buildService and never reassigned afterwards.
     */
    private APIService apiHelper;




    /**
     * Creates the helper on the first call and returns that same object on every later call, so
     * the client and Retrofit setup in buildService runs once per process.
     */
    public static APIServiceHelper getInstance() {
        if (instance == null)
            instance = new APIServiceHelper();
        return instance;
    }


    /**
     * Private so that getInstance is the only way to obtain a helper; all network setup finishes
     * here before any forwarder can run.
     */
    private APIServiceHelper() {
        buildService();
    }

    /**
     * Configured Retrofit instance kept after setup; in this class it is read only in buildService
     * to create apiHelper.
     */
    private Retrofit retrofit;

    private void buildService() {
        HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor();
        mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC); // no bodies or headers: they carry passwords and tokens
        // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names or
        // single-quoted strings, instead of throwing.
        Gson gson = new GsonBuilder().setLenient().create();

        // A connection attempt gives up after 60 seconds; reading or writing may stall for up to 2
        // * 60 = 120 seconds between bytes before the call fails with a timeout.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(2 * 60, TimeUnit.SECONDS)
                .writeTimeout(2 * 60, TimeUnit.SECONDS)
                .addInterceptor(mLoggingInterceptor)
                .build();

        // Retrofit asks converter factories in the order they were added and uses the first that
        // accepts a type. The scalars factory comes first, so String and primitive or boxed types,
        // such as the Observable<String> from getNotifications, get the raw body, and every other
        // model type falls to the lenient Gson converter next in line. Reordering these lines
        // changes which converter parses each response. The base URL must end in a slash, or
        // Retrofit rejects it at build time, and relative endpoint paths resolve against it.
        retrofit = new Retrofit.
                Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create()).baseUrl("https://shop.example/system/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Generates the implementation that every forwarder below calls. Observable-returning
        // methods are served by the RxJava 2 adapter added above, which, made with create(),
        // performs the request on whichever thread subscribes, so callers choose the scheduler.
        apiHelper = retrofit.create(APIService.class);


    }


    /**
     * Each subscription to the returned Observable sends a fresh request; the phone payload is
     * passed through untouched.
     */
    @Override
    public Observable<Check> checkPhone(Phone_Num phone_num) {
        return apiHelper.checkPhone(phone_num);
    }

    /**
     * As with every Call forwarder, nothing goes over the network until execute or enqueue; a Call
     * runs only once, so a retry needs clone().
     */
    @Override
    public Call<AdMobResponse> checkGoogleAds(String lang) {
        return apiHelper.checkGoogleAds(lang);
    }

    /**
     * Overload for registering with a picture part; the next overload sends the same fields
     * without one.
     */
    @Override
    public Call<LoginResponse> registerUser(String email, String password, String name, String phone,
                                            String lang, String device_token, String type,
                                            MultipartBody.Part image) {
        return apiHelper.registerUser(email,password,name,phone,lang,device_token,type,image);
    }

    /**
     * All seven arguments are plain Strings forwarded in the order given, so swapped values still
     * compile and reach the server swapped.
     */
    @Override
    public Call<LoginResponse> registerUser(String email, String password, String name,
                                            String phone, String lang, String device_token, String type) {
        return apiHelper.registerUser(email,password,name,phone,lang,device_token,type);

    }

    /**
     * updateUser mirrors registerUser: this overload carries an image part, the next does not, and
     * client_id takes the place of device_token and type.
     */
    @Override
    public Call<LoginResponse> updateUser(String email, String password, String name,
                                          String phone, String lang, String client_id,
                                          MultipartBody.Part image) {
        return apiHelper.updateUser(email,password,name,phone,lang,client_id,image);
    }

    @Override
    public Call<LoginResponse> updateUser(String email, String password, String name, String phone,
                                          String lang, String client_id) {
        return apiHelper.updateUser(email,password,name,phone,lang,client_id);
    }


    /**
     * The User object is forwarded unchanged; the result type is the same LoginResponse that
     * registerUser and updateUser return.
     */
    @Override
    public Call<LoginResponse> login(User user) {
        return apiHelper.login(user);
    }



    /**
     * Argument order here is lang, sectionId, clientId; other methods below order the same ids
     * differently, so check each signature before calling.
     */
    @Override
    public Observable<HomeResponse> getHome(String lang, String sectionId, String clientId) {
        return apiHelper.getHome(lang, sectionId, clientId);
    }
    @Override
    public Observable<ParentCategoryResponse> getParentCategories(String lang, String sectionId, String clientId) {
        return apiHelper.getParentCategories( lang,  sectionId,  clientId);

    }
    /**
     * The fourth argument is a section id here, while getSubSubCategories takes a sub-sub id in
     * that slot; both return SubCategoryResponse.
     */
    @Override
    public Call<SubCategoryResponse> getSubCategories(String lang, String client_id, String parent_category_id, String section_id) {
        return apiHelper.getSubCategories( lang,  client_id,  parent_category_id, section_id);
    }
    @Override
    public Call<OffersResponse> getOffers(String lang, String client_id) {
        return apiHelper.getOffers( lang,  client_id);
    }
    @Override
    public Call<SubCategoryResponse> getSubSubCategories(String lang, String client_id, String parent_category_id, String sub_sub_id) {
        return apiHelper.getSubSubCategories( lang,  client_id,  parent_category_id, sub_sub_id);
    }
    @Override
    public Call<CheckClient> checkClient(String client_id) {
        return apiHelper.checkClient( client_id);
    }

    /**
     * addToFav takes client_id first, but deleteFromFav below takes sub_category_id first; since
     * all are Strings, a swap compiles and sends the wrong ids.
     */
    @Override
    public Call<DeleteResponse> addToFav(String client_id, String sub_category_id, String section_id) {
        return apiHelper.addToFav( client_id,  sub_category_id,  section_id);
    }

    @Override
    public Call<DeleteResponse> deleteFromFav(String sub_category_id, String client_id, String section_id) {
        return apiHelper.deleteFromFav( sub_category_id,  client_id,  section_id);
    }

    @Override
    public Call<DeleteResponse> deleteFromCart(String cart_id, String client_id, String section_id) {
        return apiHelper.deleteFromCart( cart_id,  client_id,  section_id);
    }

    @Override
    public Observable<Check> checkOrder(String cart_id, String client_id, String section_id, String lang, String client_address_id) {
        return apiHelper.checkOrder( cart_id,  client_id,  section_id,lang,client_address_id);
    }

    @Override
    public Observable<Check> checkSubExist(String cartId, String lang,  String section_id) {
        return apiHelper.checkSubExist( cartId,  lang, section_id);
    }

    @Override
    public Observable<SubCategoryResponse> getDetails(String sub_category_id, String client_id, String lang) {
        return apiHelper.getDetails( sub_category_id,  client_id, lang);
    }

    @Override
    public Observable<AboutResponse> getAbout(String lang) {
        return apiHelper.getAbout( lang);
    }

    @Override
    public Observable<CommentResponse> getComments(String productId){
        return apiHelper.getComments( productId);
    }

    /**
     * Chicken and feed carts have separate add, read, confirm and order-list calls
     * (addChickenToCart/addFeedToCart, getCart/getFeedCart, confirmOrder/confirmFeedOrder,
     * getCurrentOrders/getFeedsCurrentOrders); pick the one matching the cart kind.
     */
    @Override
    public Call<CartResponse> addChickenToCart(CartRequest request){
        return apiHelper.addChickenToCart( request);
    }
    @Override
    public Call<CartResponse> addFeedToCart(CartRequest request){
        return apiHelper.addFeedToCart( request);
    }
    /**
     * Unlike getFeedCart, which takes only client and language, this call also forwards
     * use_points, client_version and mobile_type.
     */
    @Override
    public Observable<CartResponse> getCart(String client_id, String lang, String use_points, String client_version, String mobile_type){
        return apiHelper.getCart( client_id,  lang,  use_points,  client_version,  mobile_type);
    }

    @Override
    public Observable<CartResponse> getFeedCart(String client_id,
                                                String lang){
        return apiHelper.getFeedCart(client_id,lang);
    }
    @Override
    public Observable<DeleteResponse> addComment(Comment comment){
        return apiHelper.addComment( comment);
    }

    @Override
    public Observable<DeleteResponse> editComment(Comment comment){
        return apiHelper.editComment( comment);
    }
    @Override
    public Observable<DeleteResponse> deleteComment(String comment_id){
        return apiHelper.deleteComment( comment_id);
    }

    @Override
    public Observable<FavResponse> getFav(String clientId, String lang, String section_id){
        return apiHelper.getFav( clientId,  lang,  section_id);
    }

    /**
     * Section id comes first here and language last.
     */
    @Override
    public Observable<AddressesResponse> getAddressList(String sectionId, String clientId, String lang){
        return apiHelper.getAddressList( sectionId,  clientId,  lang);
    }

    @Override
    public Observable<RegionsResponse> getRegions(String lang){
        return apiHelper.getRegions( lang);
    }

    @Override
    public Observable<DeleteResponse> addAddress(AddAddressRequest request){
        return apiHelper.addAddress( request);
    }
    @Override
    public Observable<DeleteResponse> editAddress(AddAddressRequest request){
        return apiHelper.editAddress( request);
    }

    @Override
    public Observable<DeleteResponse> deleteClientAddress(String clientAddressId, String client_id, String section_id){
        return apiHelper.deleteClientAddress( clientAddressId,  client_id,  section_id);
    }

    @Override
    public Observable<PaymentResponse> getPaymentWay(String lang, String section_id){
        return apiHelper.getPaymentWay( lang,  section_id);
    }

    @Override
    public Observable<Order_respose> confirmOrder(ConfirmOrderRequest request){
        return apiHelper.confirmOrder( request);
    }
    @Override
    public Observable<Order_respose> confirmFeedOrder(ConfirmOrderRequest request){
        return apiHelper.confirmFeedOrder( request);
    }

    /**
     * emptyCart takes section_id before client_id, the reverse of deleteFromCart.
     */
    @Override
    public Observable<DeleteResponse> emptyCart(String section_id, String client_id){
        return apiHelper.emptyCart( section_id,  client_id);
    }

    @Override
    public Observable<NewsResponse> getNews(String section_id, String lang){
        return apiHelper.getNews( section_id,  lang);
    }

    @Override
    public Observable<DeleteResponse> addComplaints(String client_id, String title, String content, String section_id,
                                                    String lang){
        return apiHelper.addComplaints( client_id,  title,  content,  section_id,  lang);
    }

    @Override
    public Call<Payment_result> check_payment_result(String token, String local){
        return apiHelper.check_payment_result( token,  local);
    }

    /**
     * Six Strings are forwarded in order: id, token, amount, payment_type, payment_id, order_id;
     * the amount travels as text, so formatting it is up to the caller.
     */
    @Override
    public Call<DeleteResponse> add_payment(String id, String token, String amount, String payment_type,
                                            String payment_id, String order_id){
        return apiHelper.add_payment( id,  token,  amount,  payment_type, payment_id,order_id);
    }

    @Override
    public Observable<OrderResponse> getCurrentOrders(String clientId, String lang){
        return apiHelper.getCurrentOrders( clientId,  lang);
    }

    @Override
    public Observable<OrderResponse> getLastOrders(String clientId, String lang) {
        return apiHelper.getLastOrders(clientId, lang);
    }
    @Override
    public Observable<OrderResponse> getFeedsCurrentOrders(String clientId, String lang){
        return apiHelper.getFeedsCurrentOrders(clientId, lang);

    }
    @Override
    public Observable<OrderResponse> getFeedsLastOrders(String clientId, String lang){
        return apiHelper.getFeedsLastOrders(clientId, lang);
    }

    /**
     * The only method here returning Observable<String>: the scalars converter hands back the raw
     * response body, so callers parse it themselves.
     */
    @Override
    public Observable<String> getNotifications(String lang, String client_id) {
        return apiHelper.getNotifications(lang, client_id);
    }
    @Override
    public Observable<SubCategoryResponse> search(SubCategory subCategory) {
        return apiHelper.search(subCategory);
    }

    @Override
    public Call<DeleteResponse> send_Token(User user) {
        return apiHelper.send_Token(user);
    }

    @Override
    public Observable<AvailableResponse> checkAvailable() {
        return apiHelper.checkAvailable();
    }
    @Override
    public Call<SettingsResponse> getSettings() {
        return apiHelper.getSettings();
    }

    @Override
    public Observable<Check> updatePassword(String phone_number, String password) {
        return apiHelper.updatePassword(phone_number, password);
    }

    @Override
    public Call<Delivery_Response> get_Delivery(String lang, String section_id) {
        return apiHelper.get_Delivery(  lang,  section_id);
    }

    @Override
    public Call<ClientTypeResponse> getClientType(String client_id) {
        return apiHelper.getClientType(client_id);
    }

    @Override
    public Call<MainPage> getMainPage(String lang) {
        return apiHelper.getMainPage(lang);
    }

    @Override
    public Observable<ContactResponse> get_Contact(String lang_id) {
        return apiHelper.get_Contact( lang_id);
    }

    @Override
    public Call<SectionsResponse> getSections(String lang) {
        return apiHelper.getSections(lang);
    }

    @Override
    public Call<SliderResponse> get_Slider(String lang_id) {
        return apiHelper.get_Slider(lang_id);
    }

    @Override
    public Call<About_response> get_messages_type(String lang, String section_id) {
        return  apiHelper.get_messages_type( lang,  section_id);
    }

    @Override
    public Call<Complain_response> get_complains(String client_id, String section_id, String lang) {
        return  apiHelper.get_complains( client_id,  section_id,  lang);
    }

    @Override
    public Call<Complain_response> add_message(Complain_response.Complain complain) {
        return  apiHelper.add_message(complain);
    }

    @Override
    public Call<About_response> get_messages_by_type(String client_id, String message_type, String section_id, String lang) {
        return  apiHelper.get_messages_by_type( client_id,  message_type,  section_id,  lang);
    }

    /**
     * quantity is sent as a String, so the caller controls how the number is written.
     */
    @Override
    public Observable<DeleteResponse> editCart(String  cartId,String quantity,String lang) {
        return  apiHelper.editCart(  cartId,quantity,lang);
    }

    /**
     * deleteAccount and logout share the same arguments and the Check result type, so only the
     * method chosen decides which action runs.
     */
    @Override
    public Call<Check> deleteAccount(String lang, String client_id) {
        return apiHelper.deleteAccount(lang, client_id);
    }

    @Override
    public Call<Check> logout(String lang, String client_id) {
        return apiHelper.logout(lang, client_id);
    }

    @Override
    public Call<RamadanResponse> getTheme(String lang, String country_id) {
        return apiHelper.getTheme(lang, country_id);
    }

    @Override
    public Call<Terms_Respose> getPrivacy(String lang) {
        return apiHelper.getPrivacy(lang);
    }

    /**
     * The caller supplies url alongside the request body and both are forwarded unchanged, the
     * same way sendOTP handles its url.
     */
    @Override
    public Call<Check_otp_response> checkOTP(String url, Check_otp check_otp) {
        return apiHelper.checkOTP(url, check_otp);
    }

    @Override
    public Call<Send_otp_response> sendOTP(String url, Send_otp send_otp) {
        return apiHelper.sendOTP(url, send_otp);
    }

    /**
     * Returns a one-shot Call, like the other account checks that use Call.
     */
    @Override
    public Call<Verify_Model> verifyPhone(String phone, String lang) {
        return apiHelper.verifyPhone(phone, lang);
    }

}
