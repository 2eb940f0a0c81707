/*
 * Finds, issues or recovers the user's virtual card through one process-wide instance, then
 * signals the waiting screen through OnRefindCardListener. Callers set a Context, used for dialogs
 * and toasts, and a listener before calling getCardNum. getCardNum uses the stored card ID or asks
 * the server. A missing local card file leads to refindCard, and the server code E004 leads to
 * generateVirtualCard. Both paths run the request on the io scheduler and handle the result on the
 * main thread. Both block with a progress dialog, store the returned key through
 * Utils.addFileToContainer, save the IDs through CommonUtils, and on failure offer a retry dialog
 * that repeats the same step. cardId is the state every successful response updates.
 */
package com.selratro.qw.paysdk.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.qw.paysdk.R;
import com.selratro.qw.paysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.paysdk.http.request.card.RefindCardRequest;
import com.selratro.qw.paysdk.http.response.card.ContainerOpenCardResponse;
import com.selratro.qw.paysdk.http.response.card.QueryCardNumResponse;
import com.selratro.qw.paysdk.http.service.IBankService;
import com.selratro.qw.paysdk.http.service.ICardService;
import com.selratro.qw.paysdk.moudle.view.CardLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VirtualCardInstance {
    /**
     * Created lazily by getInstance. distoryInstance clears it, so the next getInstance builds a
     * fresh object with no context, card ID or listener.
     */
    private static VirtualCardInstance instance;

    private OnRefindCardListener refindCardListener;
    /**
     * Used by every dialog built here, so it must be set before getCardNum can lead to issuing or
     * recovery.
     */
    private Context context;

    public static VirtualCardInstance getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (VirtualCardInstance.class) {
                if (instance == null) {
                    instance = new VirtualCardInstance();
                }
            }
        }
        return instance;
    }

    private VirtualCardInstance() {
    }

    /**
     * Card ID in use. It comes from CommonUtils storage or from server responses, and refindCard
     * sends it to the server.
     */
    private String cardId;
    public String getCardId() {
        return cardId;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    /**
     * 判断卡号的文件是否存在
     */
    public boolean cardFileExist() {
        // With no card ID, or no type saved for it, the result is false and the card file is not
        // looked up.
        String aid = CommonUtils.getDefaultType(cardId);
        // 卡号文件存在
        return !(TextUtils.isEmpty(cardId) || TextUtils.isEmpty(aid)) &&
                CardUtils.existCardFile(cardId, aid);
    }

    /**
     * 回收当前实例
     */
    public void distoryInstance() {
        // With the listener cleared, late responses in generateVirtualCard and refindCard skip the
        // callback through their null checks.
        refindCardListener = null;
        instance = null;
    }

    /**
     * 获取虚拟卡卡号
     */
    public void getCardNum(final Context context) {
        // Falls back to the saved ID. If that ID and its saved type are both present, the method
        // returns below without any server call.
        if (TextUtils.isEmpty(cardId)) {
            cardId = CommonUtils.getShanDuiCardId();
        }
        String aid = CommonUtils.getDefaultType(cardId);
        if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(aid)) {
            if (!CardUtils.existCardFile(cardId, aid)) {
                // Recovery runs asynchronously and calls the listener once the card is back.
                refindCard();
            } else {
                // The card file is already present, so the listener runs right away on the
                // caller's thread.
                refindCardListener.onRefindCard();
            }
            return;
        }
        // No usable local card: ask the server for the card number.
        IBankService.INSTANCE.getCardNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryCardNumResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryCardNumResponse response) {
                        // The card ID, type and aid are saved before the file check, so later
                        // local lookups by cardId find them.
                        if (response.getHead().isSuccessful()) {
                            cardId = response.getMessage().getCardNum();
                            String stdType = response.getMessage().getStdType();
                            CommonUtils.saveShanDuiCardId(cardId);
                            CommonUtils.saveDefaultType(stdType, cardId);
                            CommonUtils.saveDefaultAid(response.getMessage().getAid(), cardId);
                            if (!CardUtils.existCardFile(cardId, stdType)) {
                                refindCard();
                            } else {
                                refindCardListener.onRefindCard();
                            }
                        } else if (response.getHead().getRetCode().equals("E004")) {
                            String brandId = response.getMessage().getBrandId();
                            String brhId = response.getMessage().getBrhId();
                            //发卡
                            generateVirtualCard(brandId, brhId);
                        } else {
                            ToastUtil.showLong(context, response.getHead().getRetInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network errors only show a toast; nothing is retried.
                        ToastUtil.showLong(context, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pressing retry reruns generateVirtualCard with the same brand and branch IDs, and retries
     * can repeat without limit.
     */
    public void openCardError(final String brandId, final String brhId) {
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(context);
        builder.setMessage("系统异常，数据校验失败，请稍后")
                .setImage(R.drawable.ic_system_error);
        builder.setPositiveButton(context.getResources().getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //发卡
                        generateVirtualCard(brandId, brhId);
                    }
                });
        CardLoadingDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same message as openCardError, but retry reruns refindCard for the current cardId.
     */
    public void showErrorDialog() {
        CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(context);
        builder.setMessage("系统异常，数据校验失败，请稍后")
                .setImage(R.drawable.ic_system_error);
        builder.setPositiveButton(context.getResources().getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        refindCard();
                    }
                });
        CardLoadingDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 发卡
     */
    public void generateVirtualCard(final String brandId, final String brhId) {
        // The progress dialog cannot be dismissed by tapping outside. Both onNext and onError
        // close it before any result or retry dialog appears.
        final CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(context);
        builder.setMessage("正在进行数据校验\n请勿关闭...")
                .setImage(R.drawable.ic_time);
        final CardLoadingDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        NewBindCardRequest request = new NewBindCardRequest();
        request.setBrandId(brandId);
        request.setBrhId(brhId);
        ICardService.INSTANCE.containerOpenCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContainerOpenCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContainerOpenCardResponse response) {
                        dialog.dismiss();
                        if (response.getHead().isSuccessful()) {
                            cardId = response.getMessage().getCardId();
                            String stdType = response.getMessage().getStdType();
                            String cardInfo = response.getMessage().getCardInfo();
                            // The IDs below are saved whatever addFileToContainer returns.
                            Utils.addFileToContainer(cardId, cardInfo);
                            CommonUtils.saveShanDuiCardId(cardId);
                            CommonUtils.saveDefaultType(stdType, cardId);
                            CommonUtils.saveDefaultAid(response.getMessage().getAid(), cardId);
                            // Unlike getCardNum, issuing and recovery also save the ccks ID.
                            CommonUtils.saveDefaultCcksId(response.getMessage().getCcksId(), cardId);
                            if (refindCardListener != null) {
                                refindCardListener.onRefindCard();
                            }
                        } else {
                            // Any unsuccessful response gets the retry dialog.
                            openCardError(brandId, brhId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        e.printStackTrace();
                        openCardError(brandId, brhId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 虚拟卡恢复发卡
     */
    public void refindCard() {
        // Sends the current cardId, so it must be set first. getCardNum sets it before calling
        // here.
        final CardLoadingDialog.Builder builder = new CardLoadingDialog.Builder(context);
        builder.setMessage("正在进行数据校验\n请勿关闭...")
                .setImage(R.drawable.ic_time);
        final CardLoadingDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        RefindCardRequest request = new RefindCardRequest();
        request.setCardId(cardId);
        ICardService.INSTANCE.containerGetBack(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContainerOpenCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContainerOpenCardResponse response) {
                        dialog.dismiss();
                        if (response.getHead().isSuccessful()) {
                            //装卡
                            String stdType = response.getMessage().getStdType();
                            // The card ID in the response replaces the one that was sent.
                            cardId = response.getMessage().getCardId();
                            Log.e("buscard", "aid:" + response.getMessage().getAid());
                            Log.e("buscard", "ccksId:" + response.getMessage().getCcksId());
                            String cardInfo = response.getMessage().getCardInfo();
                            Utils.addFileToContainer(cardId, cardInfo);
                            CommonUtils.saveShanDuiCardId(cardId);
                            CommonUtils.saveDefaultType(stdType, cardId);
                            CommonUtils.saveDefaultAid(response.getMessage().getAid(), cardId);
                            CommonUtils.saveDefaultCcksId(response.getMessage().getCcksId(), cardId);
                            // The screen waiting for the card resumes its check.
                            if (refindCardListener != null) {
                                refindCardListener.onRefindCard();
                            }
                        } else {
                            dialog.dismiss();
                            // A failed recovery offers a retry that calls refindCard again with
                            // the same cardId.
                            showErrorDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        showErrorDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Called on the main thread once a card is ready: found locally in getCardNum, or after a
     * successful issue or recovery response.
     */
    public interface OnRefindCardListener {
        void onRefindCard();
    }

    /**
     * Must be set before getCardNum, which calls the listener directly when the card file already
     * exists.
     */
    public void setOnRefindCardListener(OnRefindCardListener listener) {
        this.refindCardListener = listener;
    }

}
