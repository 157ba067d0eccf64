// Routes of reports: report templates (list, create, edit / toggle, delete, generate)
// and generated reports (list, details, delete). Generating builds the report from the devices
// the template applies to and answers with the new generated report's id over the socket.
// Collections: reports {id, name, company_id, applied_by: device|company|tag, apply_list, type,
// period, parameters, is_active}, generated_reports {id, name, report_template_id, created_at,
// report?: the details object}, devices, companies, tags.
'use strict';
module.exports = (api) => {
  const { route, collection, list, single, ack, error, reply, now, same, ids, find, drop, ok, notFound, shaped } = api;
  const SOURCES = { device: 'devices', company: 'companies', tag: 'tags' };
  const KEYS = ['name', 'description', 'parameters', 'applied_by', 'apply_list', 'type', 'period', 'start_date', 'end_date'];

  const reportOut = (r) => ({ is_active: 1, period: 'day', type: 'single', created_at: r.created_at ?? now(),
    company_name: find('companies', r.company_id)?.name ?? null, ...r, is_active: r.is_active ?? 1,
    apply_list: (r.apply_list || []).map(Number),
    apply_list_names: ids(r.apply_list).map((id) => find(SOURCES[r.applied_by] || 'devices', id)?.name).filter(Boolean) });
  route('GET', 'reports', (req) => shaped(list(req, collection('reports'), ['id', 'period', 'company_id', 'applied_by', 'type']), reportOut));

  // [source, message] of the first invalid field; "source" names the field as the app reads it.
  const invalid = (b, creating) => {
    if ((creating || 'name' in b) && !b.name) return ['name', 'The name field is required'];
    if ((creating || 'applied_by' in b) && !SOURCES[b.applied_by]) return ['applied_by', `Invalid applied_by ${b.applied_by}`];
    if ((creating || 'apply_list' in b) && !ids(b.apply_list).length) return ['apply_list', 'Choose at least one item to report on'];
    if ((creating || 'parameters' in b) && !ids(b.parameters).length) return ['parameters', 'Choose at least one parameter'];
    return null;
  };
  const rejected = ([source, message]) => reply(422, { success: false, errors: [{ code: 'VALIDATION', source, message }] });
  route('POST', 'reports', (req) => {
    const bad = invalid(req.body, true);
    if (bad) return rejected(bad);
    const r = { id: api.id(), company_id: req.user.company?.id ?? null, is_active: 1, created_at: now() };
    for (const k of KEYS) if (k in req.body) r[k] = req.body[k];
    collection('reports').push(r);
    return ok();
  });
  // Same keys as creation, all optional, plus is_active (0/1).
  route('PUT', 'reports/:id', (req) => {
    const r = find('reports', req.params.id);
    if (!r) return notFound('Report', req.params.id);
    const bad = invalid(req.body, false);
    if (bad) return rejected(bad);
    for (const k of [...KEYS, 'is_active']) if (k in req.body) r[k] = req.body[k];
    return ok();
  });
  route('DELETE', 'reports/:id', (req) => {
    if (!find('reports', req.params.id)) return notFound('Report', req.params.id);
    drop('reports', (r) => same(r.id, req.params.id));
    return ok();
  });

  // Devices a template applies to.
  const devicesOf = (r) => collection('devices').filter((d) => {
    const wanted = ids(r.apply_list);
    if (r.applied_by === 'company') return wanted.includes(String(d.company_id));
    if (r.applied_by === 'tag') return ids(d.tag_id ?? (d.tags || []).map((t) => t.id)).some((t) => wanted.includes(t));
    return wanted.includes(String(d.id));
  });
  const pick = (d, value) => ({ router_id: d.id, name: d.name ?? '', mac: d.mac ?? '', serial: d.serial ?? '', value });
  const extreme = (devs, key, max) => {
    const withValue = devs.filter((d) => typeof d[key] === 'number');
    if (!withValue.length) return null;
    const d = withValue.reduce((a, b) => ((max ? b[key] > a[key] : b[key] < a[key]) ? b : a));
    return pick(d, d[key]);
  };
  const stats = (devs, key) => Object.entries(devs.reduce((m, d) => (d[key] ? { ...m, [d[key]]: (m[d[key]] || 0) + 1 } : m), {}))
    .map(([name, count]) => ({ name, value: (count * 100) / devs.length }));
  const avg = (devs, key) => { const v = devs.map((d) => d[key]).filter((x) => typeof x === 'number'); return v.length ? Math.round(v.reduce((a, b) => a + b, 0) / v.length) : null; };
  const seconds = (s) => Math.floor(new Date(String(s).replace(' ', 'T') + (String(s).length <= 10 ? 'T00:00:00Z' : 'Z')).getTime() / 1000);
  const PERIOD = { day: 86400, week: 7 * 86400, month: 30 * 86400 };

  // The details of a generated report, computed from the template and the devices it covers.
  function build(r, devs) {
    const end = r.end_date ? seconds(r.end_date) : Math.floor(Date.now() / 1000);
    const start = r.start_date ? seconds(r.start_date) : end - (PERIOD[r.period] || PERIOD.day);
    const num = (d, k) => (typeof d[k] === 'number' ? d[k] : 0);
    const sum = (k) => devs.reduce((n, d) => n + num(d, k), 0);
    return {
      response: null,
      params: { type: r.type || 'single', company: Number(r.company_id ?? 0), apply_to: r.applied_by || 'device',
        parameters: [].concat(r.parameters || []).join(','), period_type: r.period || 'day', report_name: r.name || '',
        generation_date: Math.floor(Date.now() / 1000), report_description: r.description || '', start_date: start, end_date: end },
      devices: devs.map((d) => ({ ...pick(d), operator: d.operator ?? '', connection_type: d.connection_type ?? '',
        sent: num(d, 'sent'), sent_sim1: num(d, 'sent_sim1') || num(d, 'sent'), received: num(d, 'received'),
        received_sim1: num(d, 'received_sim1') || num(d, 'received'), max_signal: num(d, 'signal'), min_signal: num(d, 'signal'),
        max_temperature: num(d, 'temperature'), min_temperature: num(d, 'temperature'),
        router_uptime: d.router_uptime ?? null, connection_uptime: d.connection_uptime ?? null })),
      operator_stats: stats(devs, 'operator'),
      connection_type_stats: stats(devs, 'connection_type'),
      all: { max_signal: extreme(devs, 'signal', true), min_signal: extreme(devs, 'signal', false),
        max_temperature: extreme(devs, 'temperature', true), min_temperature: extreme(devs, 'temperature', false),
        average_values: { signal: avg(devs, 'signal'), temperature: avg(devs, 'temperature'), router_uptime: avg(devs, 'router_uptime'),
          connection_uptime: avg(devs, 'connection_uptime') },
        mobile_data: { sent: sum('sent'), sent_sim1: sum('sent_sim1') || sum('sent'), sent_sim2: sum('sent_sim2'),
          received: sum('received'), received_sim1: sum('received_sim1') || sum('received'), received_sim2: sum('received_sim2'),
          total: sum('sent') + sum('received') } },
    };
  }
  route('POST', 'reports/:id/generate', (req) => {
    const r = find('reports', req.params.id);
    if (!r) return notFound('Report', req.params.id);
    const devs = devicesOf(r);
    if (!devs.length) return ack({ status: 'error', type: 'text', value: `Report ${r.name} covers no devices`, errorcode: 'NO_DEVICES' });
    const g = { id: api.id(), name: r.name, description: r.description ?? null, company_id: r.company_id ?? null,
      company_name: find('companies', r.company_id)?.name ?? null, report_template_id: r.id, report_template_name: r.name,
      type: r.type ?? null, created_at: now(), report: build(r, devs) };
    collection('generated_reports').push(g);
    r.generated_at = g.created_at;
    return ack([{ status: 'pending', type: 'text', value: `Generating ${r.name} for ${devs.length} device(s)`, progress: { value: 50, total: 100, suffix: '%' } },
      { status: 'completed', type: 'id', value: String(g.id) }]);
  });

  const generatedOut = (g) => { const { report, ...o } = g; return { ...o, created_at: g.created_at ?? now() }; };
  route('GET', 'reports/generated', (req) =>
    shaped(list(req, collection('generated_reports'), ['id', 'report_template_id', 'company_id']), generatedOut));
  route('GET', 'reports/generated/:id', (req) => {
    const g = find('generated_reports', req.params.id);
    if (!g) return notFound('Generated report', req.params.id);
    const r = find('reports', g.report_template_id);
    return single(g.report ?? (r ? build(r, devicesOf(r)) : {}));
  });
  route('DELETE', 'reports/generated/:id', (req) => {
    if (!find('generated_reports', req.params.id)) return notFound('Generated report', req.params.id);
    drop('generated_reports', (g) => same(g.id, req.params.id));
    return ok();
  });
};
