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

public class APIServiceHelper implements APIService {

    private static APIServiceHelper instance;
    private APIService apiHelper;




    public static APIServiceHelper getInstance() {
        if (instance == null)
            instance = new APIServiceHelper();
        return instance;
    }


    private APIServiceHelper() {
        buildService();
    }

    private Retrofit retrofitBuilder;

    private void buildService() {
        HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor();
        mLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC); // no bodies or headers: they carry passwords and tokens
        Gson gson = new GsonBuilder().setLenient().create();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(2 * 60, TimeUnit.SECONDS)
                .writeTimeout(2 * 60, TimeUnit.SECONDS)
                .addInterceptor(mLoggingInterceptor)
                .build();

        retrofitBuilder = new Retrofit.
                Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create()).baseUrl("https://shop.example/system/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiHelper = retrofitBuilder.create(APIService.class);


    }


    @Override
    public Observable<Check> checkPhone(Phone_Num phone_num) {
        return apiHelper.checkPhone(phone_num);
    }

    @Override
    public Call<AdMobResponse> checkGoogleAds(String token) {
        return apiHelper.checkGoogleAds(token);
    }

    @Override
    public Call<LoginResponse> registerUser(String email, String clientName, String clientMobile, String clientEmail,
                                            String clientMobile2, String clientBirthDate, String clientGender,
                                            MultipartBody.Part profileImage) {
        return apiHelper.registerUser(email,clientName,clientMobile,clientEmail,clientMobile2,clientBirthDate,clientGender,profileImage);
    }

    @Override
    public Call<LoginResponse> registerUser(String email, String clientName, String clientMobile,
                                            String clientEmail, String clientMobile2, String clientBirthDate, String clientGender) {
        return apiHelper.registerUser(email,clientName,clientMobile,clientEmail,clientMobile2,clientBirthDate,clientGender);

    }

    @Override
    public Call<LoginResponse> updateUser(String email, String clientName, String clientMobile,
                                          String clientEmail, String clientMobile2, String token,
                                          MultipartBody.Part profileImage) {
        return apiHelper.updateUser(email,clientName,clientMobile,clientEmail,clientMobile2,token,profileImage);
    }

    @Override
    public Call<LoginResponse> updateUser(String email, String name, String phone, String clientEmail,
                                          String clientMobile2, String token) {
        return apiHelper.updateUser(email,name,phone,clientEmail,clientMobile2,token);
    }


    @Override
    public Call<LoginResponse> login(User user) {
        return apiHelper.login(user);
    }



    @Override
    public Observable<HomeResponse> getHome(String userId, String langId, String language) {
        return apiHelper.getHome(userId, langId, language);
    }
    @Override
    public Observable<ParentCategoryResponse> getParentCategories(String user_id, String lang_id, String id) {
        return apiHelper.getParentCategories( user_id,  lang_id,  id);

    }
    @Override
    public Call<SubCategoryResponse> getSubCategories(String user_id, String lang_id, String id, String cat_id) {
        return apiHelper.getSubCategories( user_id,  lang_id,  id, cat_id);
    }
    @Override
    public Call<OffersResponse> getOffers(String user_id, String lang_id) {
        return apiHelper.getOffers( user_id,  lang_id);
    }
    @Override
    public Call<SubCategoryResponse> getSubSubCategories(String user_id, String lang_id, String id, String cat_id) {
        return apiHelper.getSubSubCategories( user_id,  lang_id,  id, cat_id);
    }
    @Override
    public Call<CheckClient> checkClient(String phone) {
        return apiHelper.checkClient( phone);
    }

    @Override
    public Call<DeleteResponse> addToFav(String user_id, String lang_id, String order_id) {
        return apiHelper.addToFav( user_id,  lang_id,  order_id);
    }

    @Override
    public Call<DeleteResponse> deleteFromFav(String user_id, String lang_id, String fav_id) {
        return apiHelper.deleteFromFav( user_id,  lang_id,  fav_id);
    }

    @Override
    public Call<DeleteResponse> deleteFromCart(String user_id, String lang_id, String fav_id) {
        return apiHelper.deleteFromCart( user_id,  lang_id,  fav_id);
    }

    @Override
    public Observable<Check> checkOrder(String user_id, String lang_id, String id, String type, String category_id) {
        return apiHelper.checkOrder( user_id,  lang_id,  id,type,category_id);
    }

    @Override
    public Observable<Check> checkSubExist(String user_id, String lang_id,  String category_id) {
        return apiHelper.checkSubExist( user_id,  lang_id, category_id);
    }

    @Override
    public Observable<SubCategoryResponse> getDetails(String user_id, String lang_id, String cat_id) {
        return apiHelper.getDetails( user_id,  lang_id, cat_id);
    }

    @Override
    public Observable<AboutResponse> getAbout(String userId) {
        return apiHelper.getAbout( userId);
    }

    @Override
    public Observable<CommentResponse> getComments(String productId){
        return apiHelper.getComments( productId);
    }

    @Override
    public Call<CartResponse> addChickenToCart(CartRequest request){
        return apiHelper.addChickenToCart( request);
    }
    @Override
    public Call<CartResponse> addFeedToCart(CartRequest request){
        return apiHelper.addFeedToCart( request);
    }
    @Override
    public Observable<CartResponse> getCart(String userId, String langId, String clientId, String lat, String lng){
        return apiHelper.getCart( userId,  langId,  clientId,  lat,  lng);
    }

    @Override
    public Observable<CartResponse> getFeedCart(String langId,
                                                String id){
        return apiHelper.getFeedCart(langId,id);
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
    public Observable<FavResponse> getFav(String user_id, String lang_id, String clientId){
        return apiHelper.getFav( user_id,  lang_id,  clientId);
    }

    @Override
    public Observable<AddressesResponse> getAddressList(String user_id, String langId, String clientId){
        return apiHelper.getAddressList( user_id,  langId,  clientId);
    }

    @Override
    public Observable<RegionsResponse> getRegions(String apiKay){
        return apiHelper.getRegions( apiKay);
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
    public Observable<DeleteResponse> deleteClientAddress(String user_id, String lang_id, String addressId){
        return apiHelper.deleteClientAddress( user_id,  lang_id,  addressId);
    }

    @Override
    public Observable<PaymentResponse> getPaymentWay(String user_id, String lang_id){
        return apiHelper.getPaymentWay( user_id,  lang_id);
    }

    @Override
    public Observable<Order_respose> confirmOrder(ConfirmOrderRequest request){
        return apiHelper.confirmOrder( request);
    }
    @Override
    public Observable<Order_respose> confirmFeedOrder(ConfirmOrderRequest request){
        return apiHelper.confirmFeedOrder( request);
    }

    @Override
    public Observable<DeleteResponse> emptyCart(String user_id, String langId){
        return apiHelper.emptyCart( user_id,  langId);
    }

    @Override
    public Observable<NewsResponse> getNews(String user_id, String lang_id){
        return apiHelper.getNews( user_id,  lang_id);
    }

    @Override
    public Observable<DeleteResponse> addComplaints(String apiKey, String message, String language, String clientName,
                                                    String clientId){
        return apiHelper.addComplaints( apiKey,  message,  language,  clientName,  clientId);
    }

    @Override
    public Call<Payment_result> check_payment_result(String token, String local){
        return apiHelper.check_payment_result( token,  local);
    }

    @Override
    public Call<DeleteResponse> add_payment(String id, String token, String amount, String payment_type,
                                            String payment_id, String order_id){
        return apiHelper.add_payment( id,  token,  amount,  payment_type, payment_id,order_id);
    }

    @Override
    public Observable<OrderResponse> getCurrentOrders(String user_id, String client_id){
        return apiHelper.getCurrentOrders( user_id,  client_id);
    }

    @Override
    public Observable<OrderResponse> getLastOrders(String user_id, String client_id) {
        return apiHelper.getLastOrders(user_id, client_id);
    }
    @Override
    public Observable<OrderResponse> getFeedsCurrentOrders(String user_id, String client_id){
        return apiHelper.getFeedsCurrentOrders(user_id, client_id);

    }
    @Override
    public Observable<OrderResponse> getFeedsLastOrders(String user_id, String client_id){
        return apiHelper.getFeedsLastOrders(user_id, client_id);
    }

    @Override
    public Observable<String> getNotifications(String user_id, String lang_id) {
        return apiHelper.getNotifications(user_id, lang_id);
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
    public Observable<Check> updatePassword(String user_id, String lang_id) {
        return apiHelper.updatePassword(user_id, lang_id);
    }

    @Override
    public Call<Delivery_Response> get_Delivery(String userId, String langId) {
        return apiHelper.get_Delivery(  userId,  langId);
    }

    @Override
    public Call<ClientTypeResponse> getClientType(String token) {
        return apiHelper.getClientType(token);
    }

    @Override
    public Call<MainPage> getMainPage(String token) {
        return apiHelper.getMainPage(token);
    }

    @Override
    public Observable<ContactResponse> get_Contact(String lang_id) {
        return apiHelper.get_Contact( lang_id);
    }

    @Override
    public Call<SectionsResponse> getSections(String token) {
        return apiHelper.getSections(token);
    }

    @Override
    public Call<SliderResponse> get_Slider(String lang_id) {
        return apiHelper.get_Slider(lang_id);
    }

    @Override
    public Call<About_response> get_messages_type(String user_id, String lang_id) {
        return  apiHelper.get_messages_type( user_id,  lang_id);
    }

    @Override
    public Call<Complain_response> get_complains(String id, String language, String user_id) {
        return  apiHelper.get_complains( id,  language,  user_id);
    }

    @Override
    public Call<Complain_response> add_message(Complain_response.Complain complain) {
        return  apiHelper.add_message(complain);
    }

    @Override
    public Call<About_response> get_messages_by_type(String message_type, String user_id, String lang_id, String client_id) {
        return  apiHelper.get_messages_by_type( message_type,  user_id,  lang_id,  client_id);
    }

    @Override
    public Observable<DeleteResponse> editCart(String  user_id,String lang_id,String cartId) {
        return  apiHelper.editCart(  user_id,lang_id,cartId);
    }

    @Override
    public Call<Check> deleteAccount(String token, String id) {
        return apiHelper.deleteAccount(token, id);
    }

    @Override
    public Call<Check> logout(String token, String id) {
        return apiHelper.logout(token, id);
    }

    @Override
    public Call<RamadanResponse> getTheme(String agent, String version) {
        return apiHelper.getTheme(agent, version);
    }

    @Override
    public Call<Terms_Respose> getPrivacy(String lang) {
        return apiHelper.getPrivacy(lang);
    }

    @Override
    public Call<Check_otp_response> checkOTP(String token, Check_otp check_otp) {
        return apiHelper.checkOTP(token, check_otp);
    }

    @Override
    public Call<Send_otp_response> sendOTP(String token, Send_otp send_otp) {
        return apiHelper.sendOTP(token, send_otp);
    }

    @Override
    public Call<Verify_Model> verifyPhone(String agent, String phone) {
        return apiHelper.verifyPhone(agent, phone);
    }

}
