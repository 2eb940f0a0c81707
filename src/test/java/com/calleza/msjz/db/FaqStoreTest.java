package com.calleza.msjz.db;

import static org.junit.Assert.assertEquals;

import com.calleza.msjz.domain.QuestionAndAnswer;
import com.calleza.msjz.util.AndroidUtilities;
import com.selratro.lmjz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The home screen seeds the FAQ table (msjz.db) once; the FAQ screen reads it back, and a saved
 * list replaces the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqStoreTest {

    @Test
    public void seedOnceThenReplace() {
        AndroidUtilities.checkFaq();
        AndroidUtilities.checkFaq();
        FaqDao faqDao = new FaqDao();
        List<QuestionAndAnswer> faq = faqDao.getFaqList();
        assertEquals(5, faq.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.question_touch_no_reaction_answer), faq.get(2).getAnswer());

        faqDao.saveFaqList(faq.subList(0, 2));
        assertEquals(2, faqDao.getFaqList().size());
        assertEquals(faq.get(1).getQuestion(), faqDao.getFaqList().get(1).getQuestion());
    }
}
