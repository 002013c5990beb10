/*
 * Base for presenters. The constructor takes the view and a Retrofit RestService shared by all
 * presenters. addDisposable runs each call on the io scheduler and delivers results on the main
 * thread. detachView drops the view and cancels pending calls, which keeps results from reaching a
 * destroyed view.
 */
package com.telveria.chainera.base;

import com.telveria.chainera.api.Constant;
import com.telveria.chainera.api.RestService;
import com.telveria.chainera.api.okhttputil.OkHttpClientManager;
import com.telveria.chainera.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the view (handed over as IBaseView, kept as V) and the requests started for it;
 * detachView drops both.
 */
public class BasePresenter<V extends IBaseView> {
    private static RestService restService;
    private static String restServiceBase;

    protected V mBaseView;
    protected RestService appService;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public BasePresenter(IBaseView baseView) {
        // The cast is unchecked: a view that is not a V fails only where a subclass uses mBaseView
        // as a V.
        this.mBaseView = (V) baseView;
        this.appService = getRestService();
    }

    /**
     * One RestService per server address; the saved token goes out in the Authorization header.
     */
    private static synchronized RestService getRestService() {
        // The service is rebuilt when Constant.apiBase has changed since the last build: after a
        // switch to another address, the next presenter gets a new service while existing
        // presenters keep theirs.
        if (restService == null || !Constant.apiBase.equals(restServiceBase)) {
            restServiceBase = Constant.apiBase;
            restService = new Retrofit.Builder()
                    .baseUrl(restServiceBase)
                    .client(OkHttpClientManager.getInstance().getApiClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RestService.class);
        }
        return restService;
    }

    public <T> void addDisposable(Observable<T> observable, DisposableObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        mBaseView = null;
        // clear disposes the pending observers but leaves the composite usable, so addDisposable
        // still works after detaching.
        compositeDisposable.clear();
    }
}
