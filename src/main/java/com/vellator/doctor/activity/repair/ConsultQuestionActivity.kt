/*
 * Collects free text for a repair record and submits it either as a consultation question or as
 * its answer, depending on a boolean intent extra. onCreate binds the layout, starts a live
 * character counter and creates the view model. It then calls initData, which reads repairId, the
 * mode flag and any prefilled content from the intent, and initEvent, whose submit handler depends
 * on those values. The text goes into the second or the third argument of submitQuestion, and any
 * non-null submitResult closes the screen.
 */
package com.vellator.doctor.activity.repair

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.vellator.doctor.R
import com.vellator.doctor.base.BaseActivity
import com.vellator.doctor.databinding.ConsultQuestionActivityBinding
import com.vellator.doctor.viewmodel.RepairDetailViewModel

class ConsultQuestionActivity : BaseActivity() {

    private lateinit var binding: ConsultQuestionActivityBinding

    private var repairId: Int = 0
    /**
     * When true, the text is a question; this flag chooses the title, the prompt and which
     * submitQuestion argument receives the text.
     */
    private var fromConsultQuestion = false

    private lateinit var viewModel: RepairDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.consult_question_activity)

        binding.edit.afterTextChanged {
            // Shows the current length over 500; for example, 12 characters display as 12/500.
            // Input is not capped here; the number is only displayed.
            binding.wordNum.text = "${binding.edit.text.length}/500"
        }

        viewModel = RepairDetailViewModel()

        initData()
        initEvent()
    }

    private fun initData() {

        // Defaults to 0 when the extra is absent, and is passed to submitQuestion unchanged.
        repairId = intent.getIntExtra("repairId", 0)
        fromConsultQuestion = intent.getBooleanExtra("fromConsultQuestion", false)

        val content = intent.getStringExtra("content")
        binding.edit.setText(content)
        // Puts the cursor after any prefilled text so that typing continues at the end.
        binding.edit.setSelection(binding.edit.text.length)

        var title = ""
        var txt = ""

        if (fromConsultQuestion) {
            title = "咨询问题"
            txt = "请输入用户本次咨询的问题："
        } else {
            title = "咨询解答"
            txt = "请输入咨询问题解答："
        }
        binding.titleLayout.findViewById<TextView>(R.id.text_title_center).text = title

        binding.titleLayout.findViewById<TextView>(R.id.btn_title_left).setOnClickListener {
            finish()
        }

        binding.txtTip.text = txt
    }

    private fun initEvent() {
        binding.submitBtn.setOnClickListener {

            val content = binding.edit.text.toString()
            // Blocks only zero-length input; text made of spaces still passes.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入内容")
                return@setOnClickListener
            }
            // Question mode fills the second argument and answer mode fills the third; the unused
            // slots are null.
            if (fromConsultQuestion) {
                viewModel.submitQuestion(repairId, content, null, null)
            } else {
                viewModel.submitQuestion(repairId, null, content, null)
            }

        }

        viewModel.submitResult.observe(this) {
            // Null emissions are ignored; any non-null result closes the screen.
            it ?: return@observe
            finish()
        }
    }

    override fun getBaiduCountPageName(): String {
        return "咨询问题页面"
    }
}
