/*
 * Shows one CV: a header with the user's name, the CV title, photo, last update date and view
 * count, followed by seven section views for experience, education, languages, courses, exams,
 * certificates and references. onCreateView fills every section through setItems with one shared
 * LinkedHashMap and Counter. The counter then decides whether the new-detail button and the empty
 * placeholder show, and the map later feeds the chooser that button opens. The toolbar offers
 * delete, mail, activate and deactivate; delete and the status changes go through the network
 * controller, and only a successful response changes mCv.Status, the visible toggle item or the
 * caller's list.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.cv.detail.CvCertificateFragment;
import com.ixdevel.yenibiris.modules.cv.detail.CvCourseFragment;
import com.ixdevel.yenibiris.modules.cv.detail.CvEducationFragment;
import com.ixdevel.yenibiris.modules.cv.detail.CvExamFragment;
import com.ixdevel.yenibiris.modules.cv.detail.CvExperienceFragment;
import com.ixdevel.yenibiris.modules.cv.detail.CvLanguageFragment;
import com.ixdevel.yenibiris.modules.cv.detail.CvReferenceFragment;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.models.CvCertificate;
import com.ixdevel.yenibiris.modules.cv.models.CvCourse;
import com.ixdevel.yenibiris.modules.cv.models.CvEducation;
import com.ixdevel.yenibiris.modules.cv.models.CvExam;
import com.ixdevel.yenibiris.modules.cv.models.CvExperience;
import com.ixdevel.yenibiris.modules.cv.models.CvLanguage;
import com.ixdevel.yenibiris.modules.cv.models.CvReference;
import com.ixdevel.yenibiris.modules.cv.requests.CvActivateRequest;
import com.ixdevel.yenibiris.modules.cv.requests.CvDectivateRequest;
import com.ixdevel.yenibiris.modules.cv.requests.CvRemoveRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvRemoveResponse;
import com.ixdevel.yenibiris.modules.cv.responses.CvStatusChangeResponse;
import com.ixdevel.yenibiris.modules.cv.views.SectionView;
import com.ixdevel.yenibiris.modules.logic.Counter;
import com.ixdevel.yenibiris.modules.logic.listeners.OnCvDeletedListener;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CvFragment extends BaseFragment {


    /**
     * The CV on display; set only by withCvAndIndex and changed in place here (Status,
     * EducationsMerged), so other holders of the same object see those changes.
     */
    private Cv mCv;
    /**
     * Kept from onMenuInflated so the network callbacks can swap which toggle is shown; both are
     * null until the menu has been inflated.
     */
    private MenuItem activateItem;
    private MenuItem deactivateItem;
    /**
     * Position of this CV in the caller's list, handed back unchanged through onCvDeletedListener
     * after a successful delete.
     */
    private Integer mIndex;
    private OnCvDeletedListener mListener;

    /**
     * The fragment needs this factory: onCreateView and onMenuInflated dereference mCv with no
     * null check.
     */
    public static CvFragment withCvAndIndex(Cv cv,Integer index){
        CvFragment fragment = new CvFragment();
        fragment.mCv=cv;
        fragment.mIndex=index;
        return fragment;
    }

    @Override
    public String getTitle() {
        return "Özgeçmiş Detayı";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_detail;
    }

    @Override
    public String getName() {
        return "cvDetail";
    }

    @Override
    public Integer getMenuId() {
        return R.menu.menu_cv_detail;
    }

    @InjectView(R.id.jobs)
    SectionView jobs;

    @InjectView(R.id.educations)
    SectionView educations;

    @InjectView(R.id.languages)
    SectionView languages;

    @InjectView(R.id.courses)
    SectionView courses;

    @InjectView(R.id.exams)
    SectionView exams;

    @InjectView(R.id.certificates)
    SectionView certificates;

    @InjectView(R.id.references)
    SectionView references;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.title)
    TextView title;


    @InjectView(R.id.date)
    TextView date;

    @InjectView(R.id.cv_count)
    TextView cvCount;

    @Override
    protected void onCreateView() {
        // Reads the static current user, so a user must already be loaded when this view is built.
        name.setText(String.format("%s %s", MainActivity.currentUser.userInfo.FirstName, MainActivity.currentUser.userInfo.LastName));
        title.setText(mCv.Title);

        DrawerController drawerController = mActivity.getController("drawerController");
        // Registers the header's profile view with the drawer controller and seeds it with the
        // photo the controller currently holds.
        drawerController.setListener(userImage);
        userImage.setImage(drawerController.getUserPhoto());

        date.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(mActivity, Iconify.IconValue.fa_clock_o).colorRes(R.color.gray).sizeDp(12), null, null, null);
        date.setText(String.format("Son Güncelleme: %s", mCv.LastUpdateDate.format("DD.MM.YYYY")));
        cvCount.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(mActivity, Iconify.IconValue.fa_info).colorRes(R.color.gray).sizeDp(12), null, null, null);
        // The label is "Resume" when CvLanguage matches "English" in any case, otherwise "Cv"; for
        // example "english" with ViewedCount 5 gives "Resume 5 kere görüntülendi".
        cvCount.setText(String.format("%s %d kere görüntülendi",mCv.CvLanguage.equalsIgnoreCase("English") ? "Resume" : "Cv",mCv.CvBrief.ViewedCount));

        // A fresh map and counter per view build keep entries from an earlier build out of the
        // chooser; all seven setItems calls add to these same two objects.
        mList = new LinkedHashMap<>();
        Counter counter = new Counter();
        jobs.setItems(mCv, new Tuple<>("Deneyim Ekle", Iconify.IconValue.fa_suitcase), mList, counter, mCv.Experiences, CvExperience.class, CvExperienceFragment.class);

        // The merged list is cached on mCv, so rebuilding the view reuses it instead of appending
        // the educations twice. Basic entries come first: 1 basic and 2 other educations give a
        // 3-item list starting with the basic one. Both source lists must be non-null, because the
        // ArrayList copy constructor and addAll throw on null.
        if (mCv.EducationsMerged == null) {
            mCv.EducationsMerged = new ArrayList<>(mCv.BasicEducations);
            mCv.EducationsMerged.addAll(mCv.Educations);
        }
        educations.setItems(mCv, new Tuple<>("Eğitim Bilgisi Ekle", Iconify.IconValue.fa_graduation_cap), mList, counter, mCv.EducationsMerged, CvEducation.class, CvEducationFragment.class);
        languages.setItems(mCv, new Tuple<>("Dil Ekle", Iconify.IconValue.fa_language), mList, counter, mCv.ForeignLanguages, CvLanguage.class, CvLanguageFragment.class);
        courses.setItems(mCv, new Tuple<>("Kurs / Seminer Ekle", Iconify.IconValue.fa_university), mList, counter, mCv.Courses, CvCourse.class, CvCourseFragment.class);
        exams.setItems(mCv, new Tuple<>("Sınav Ekle", Iconify.IconValue.fa_book), mList, counter, mCv.Exams, CvExam.class, CvExamFragment.class);
        certificates.setItems(mCv, new Tuple<>("Sertifika Ekle", Iconify.IconValue.fa_certificate), mList, counter, mCv.Certificates, CvCertificate.class, CvCertificateFragment.class);
        references.setItems(mCv, new Tuple<>("Referans Ekle", Iconify.IconValue.fa_thumbs_up), mList, counter, mCv.References, CvReference.class, CvReferenceFragment.class);
        // Visibility comes from the counter after all seven sections have run: 0 hides the
        // new-detail button, 7 shows the placeholder, and a value such as 3 shows the button and
        // hides the placeholder.
        newDetail.setVisibility(counter.number == 0 ? View.GONE : View.VISIBLE);
        // all seven sections are empty
        empty.setVisibility(counter.number == 7 ? View.VISIBLE : View.GONE);

        // Sends an openScreen analytics event carrying the screen label and the current user's id.
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", "Özgeçmiş - Özgeçmişlerim - Özgeçmiş Detay","cd_userId",MainActivity.currentUser.userInfo.UserID));
    }

    @InjectView(R.id.new_detail)
    TextView newDetail;

    @InjectView(R.id.user_image)
    ProfileView userImage;


    @InjectView(R.id.empty)
    FrameLayout empty;

    /**
     * LinkedHashMap keeps insertion order, so whatever setItems adds appears in the chooser in the
     * order the sections were filled.
     */
    private LinkedHashMap<Tuple<String, Iconify.IconValue>, CvDetailFragment> mList;

    @OnClick(R.id.new_detail)
    void onNewDetail() {
        mDialogController.showNewChooser(mList);
    }

    @Override
    public void onMenuInflated(Menu menu) {
        super.onMenuInflated(menu);
        menu.findItem(R.id.remove).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_trash).colorRes(R.color.blue_toolbar).actionBarSize());
        menu.findItem(R.id.send_mail).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_envelope_o).colorRes(R.color.blue_toolbar).actionBarSize());

         // setIcon returns the MenuItem itself, so each chain stores the menu item with its icon
         // already set.
         activateItem = menu.findItem(R.id.activate).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_toggle_off).colorRes(R.color.blue_toolbar).actionBarSize());
         deactivateItem = menu.findItem(R.id.deactivate).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_toggle_on).colorRes(R.color.blue_toolbar).actionBarSize());

        // "A" is the value activate writes on success. Any other status, including the "P" written
        // by deactivate, shows only the activate item.
        if(mCv.Status.equals("A")){
            deactivateItem.setVisible(true);
            activateItem.setVisible(false);
        }else{
            deactivateItem.setVisible(false);
            activateItem.setVisible(true);
        }
    }


    @OnClick(R.id.title)
    void onTitle(){
        mFragmentController.changeFragment(ChangeCvTitleFragment.withCv(mCv));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove:
                // Delete needs confirmation: the request is sent only from the dialog's positive
                // button.
                mDialogController.showDeleteCv(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            mNetworkController.sendRequestWithLoading(new CvRemoveRequest(mCv.CvID), new FutureCallback<CvRemoveResponse>() {
                                @Override
                                public void onCompleted(Exception e, CvRemoveResponse result) {
                                    // Value false shows a failure message and leaves the screen
                                    // and the caller's list as they are.
                                    if (!result.Value) {
                                        mDialogController.showInfo("Özgeçmiş Sil", "Özgeçmiş silinemedi");
                                    } else {
                                        mDialogController.showInfo("Özgeçmiş Sil", "Özgeçmiş başarıyla silindi");
                                        // The listener hears about the removed index before the
                                        // back press leaves this screen, so the caller can drop
                                        // the entry first.
                                        mListener.onCvDeleted(mIndex);
                                        mActivity.onBackPressed();
                                    }

                                }
                            });

                        }
                    }

                );

                    break;
            case R.id.send_mail:
                mFragmentController.changeFragment(CvMailFragment.withCv(mCv));
                break;

            case R.id.activate:
                // Activation has no confirmation step, and the menu swap waits for the server's
                // answer, so the visible toggle always agrees with mCv.Status.
                mNetworkController.sendRequest(new CvActivateRequest(mCv.CvID), new FutureCallback<CvStatusChangeResponse>() {
                    @Override
                    public void onCompleted(Exception e, CvStatusChangeResponse result) {
                        if (!result.Value) {
                            mDialogController.showInfo("Özgeçmişiniz aktif hale getirilemedi");
                        } else {
                            // Updating the model as well as the menu means a later onMenuInflated
                            // on this instance shows the right toggle.
                            mCv.Status="A";
                            mDialogController.showInfo("Özgeçmişiniz aktif hale getirildi");
                            deactivateItem.setVisible(true);
                            activateItem.setVisible(false);
                        }

                    }
                });
                break;

            case R.id.deactivate:
                mNetworkController.sendRequest(new CvDectivateRequest(mCv.CvID), new FutureCallback<CvStatusChangeResponse>() {
                    @Override
                    public void onCompleted(Exception e, CvStatusChangeResponse result) {
                        if (!result.Value) {
                            mDialogController.showInfo("Özgeçmişiniz pasif hale getirilemedi");
                        } else {
                            // Mirrors the activate branch: "P" makes onMenuInflated show the
                            // activate item next time.
                            mCv.Status="P";
                            mDialogController.showInfo("Özgeçmişiniz pasif hale getirildi");
                            deactivateItem.setVisible(false);
                            activateItem.setVisible(true);
                        }

                    }
                });

                break;

        }
        // The superclass result is returned for every item, handled here or not.
        return super.onMenuItemClick(item);

    }

    /**
     * Must be set before a delete can succeed, since the success path calls mListener directly.
     */
    public void setOnCvDeletedListener(OnCvDeletedListener listener){
        mListener=listener;
    }
}
