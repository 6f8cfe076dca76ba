/*
 * Static helpers that run a one-shot delay, a repeating tick or a millisecond countdown with
 * RxJava and deliver values on the Android main thread, plus one wrapper over CountDownTimer. The
 * Rx helpers all store their subscription in the single static mDisposable, and the CountDownTimer
 * helper stores its timer in the static timer. So cancel and cancelTime stop only the most
 * recently started one of each kind; anything started earlier keeps running.
 */
package com.vellator.doctor.util;

import android.os.CountDownTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * rx实现定时任务
 */
public class RxTimeUtils {
    public static CountDownTimer timer;
    /**
     * Overwritten by every Rx helper's onSubscribe.
     */
    private static Disposable mDisposable;
    /**
     * Calls next once with 0 after delayTime milliseconds, on the main thread.
     */
    public static void timer(long delayTime, final IRxNext next) {
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (next != null) {
                            next.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxTimeUtils.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls next with 0, 1, 2 and so on every period milliseconds, the first time after one
     * period. It never completes, so only cancel stops it, and only while it is still the latest
     * subscription.
     */
    public static void interval(long period, final IRxNext next) {
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (next != null) {
                            next.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void startTime(final long milliseconds, final IRxNext next) {
        // Ticks every millisecond from time 0. take(milliseconds + 10) lets through values 0 to
        // milliseconds + 9, and the map turns each into milliseconds minus it, so for 3 the caller
        // gets 3, 2, 1, 0 and then -1 down to -9. Counting runs on the io scheduler and delivery
        // on the main thread.
        Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .take(milliseconds + 10)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return milliseconds - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (next != null) {
                            next.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxTimeUtils.cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Disposes only if no newer helper has replaced the shared subscription,
                        // so finishing this countdown does not stop a later one.
                        if (mDisposable == own) {
                            RxTimeUtils.cancel();
                        }
                    }
                });

    }




    /**
     * Builds and starts a CountDownTimer that calls doTick every countDownInterval milliseconds
     * with the time left, and doFinish at the end. Callbacks arrive on the thread that calls this,
     * which must have a Looper.
     */
    public static void DownStartTime(int millisInFuture, int countDownInterval, final IRxTick next) {
        timer=new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (next != null) {
                    next.doTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (next != null) {
                    next.doFinish();
                }
            }
        };
        timer.start();
    }



    public static void cancelTime() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }

    public interface IRxTick {
        void doTick(long number);
         void doFinish();

    }

}
